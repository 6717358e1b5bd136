package app.prescription;

import app.entity.Area;
import app.entity.Chamber;
import model.DepartmentFilter;
import app.entity.District;
import app.entity.Doctor;
import app.entity.DoctorDesignation;
import entity.InstituteCategory;
import app.entity.Product;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.mapper.DoctorMapper;
import app.mapper.DoctorMarketMapper;
import app.mapper.ProductMapper;

import app.menu.PermissionUtil;
import app.menu.SettingsApplier;

import app.model2.DataHolder;
import app.model2.PricingInfo;

import app.repository.CompetitorProductRepository;
import app.repository.DoctorCache;
import app.repository.JalleZaRepository;
import app.repository.DoctorDetailCache;
import app.repository.DoctorRepository;
import app.repository.InstituteContactRepository;
import app.repository.InstituteDepartmentRepository;
import app.repository.InstituteRepository;
import app.repository.PrescriptionTypeCache;
import app.repository.ProductRepository;
import app.repository.SpecialityRepository;

import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.Calendar;
import java.util.List;

import app.enums.Department;
import app.enums.Permission;
import app.enums.SettingKey;

import app.model.AccompanyEntry;

/**
 * Holds the prescription form state: selections, filters, search results, and the submission and
 * display rules. The rules are read once from settings and permissions when the view model is
 * built.
 */
public class PrescriptionFormViewModel extends AndroidViewModel {

    /**
     * Mode starts at 0. Changing it through setMode also recomputes submitEnabled and captured.
     */
    private int mode = 0;
    private MutableLiveData<Chamber> selectedMarket = new MutableLiveData<>();
    private final MutableLiveData<InstituteCategory> selectedRx = new MutableLiveData<>();
    private final MutableLiveData<List<Department>> allItems = new MutableLiveData<>();
    private final MutableLiveData<Department> selectedItem = new MutableLiveData<>();
    private final MutableLiveData<List<AccompanyEntry>> relatedItems = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    /**
     * Field initializers run in textual order. selectedMarket must stay declared above this flag,
     * or it would still be null when the flag is built from it.
     */
    private final LiveData<Boolean> marketSelectedFlag =
            Transformations.map(selectedMarket, market -> isMarketValid(market));
    private AppDatabase database;
    private String remarks;
    private String userName;
    private Long chamberId;
    private Long institutionId;
    private Long patientId;
    private Double latitude;
    private Double longitude;
    private Boolean captured;
    private Long localId;
    private Long prescriptionId;
    private Long imageId;
    private String compressedImagePath;
    /** Nothing sets it, so location fixes are always taken. */
    private Boolean locationLocked;

    private MutableLiveData<Calendar> selectedDate;
    private MediatorLiveData<Doctor> selectedPrescription;
    private MediatorLiveData<List<Chamber>> doctorMarkets;
    private LiveData<List<DepartmentFilter>> institutionList;
    private MutableLiveData<DepartmentFilter> selectedDoctor;
    private final LiveData<List<InstituteCategory>> chamberList;
    private MediatorLiveData<List<DataHolder>> doctorDesignations;
    private MutableLiveData<DataHolder> selectedDesignation;
    private LiveData<List<Area>> productList;
    private MutableLiveData<Area> selectedProduct;
    private MutableLiveData<String> nameFilter;
    private MutableLiveData<String> imagePath;
    private MutableLiveData<Boolean> captureEnabled;
    private LiveData<List<Product>> departmentList;
    private MediatorLiveData<List<PricingInfo>> productSearchResults;
    private LiveData<List<Product>> chamberInstitutions;
    private MediatorLiveData<List<PricingInfo>> marketSearchResults;
    private final LiveData<List<DoctorDesignation>> prescriptionDetails;

    // prescription rules
    private boolean imageRequired;
    private boolean productRequired;
    private boolean competitorProductRequired;
    private boolean galleryImageNotAcceptable;
    private boolean galleryImageDeletable;
    private boolean prescriptionTypeMandatory;
    private boolean doctorRequired;
    private boolean instituteRequired;
    private boolean chamberRequired;
    private boolean doctorOrInstituteRequired;
    private boolean chamberOrInstituteRequired;
    private boolean instituteDepartmentRequired;
    private boolean capturedFromRequired;
    private boolean designationRequired;
    private boolean specialityRequired;
    // display rules
    private boolean showInstituteDepartment;
    private boolean designationUpdatable;
    private boolean designationFromRxUpdatable;
    private LiveData<List<District>> productCompetitors;
    private MutableLiveData<List<AccompanyEntry>> relatedResults;
    // current query sources feeding the mediators
    private LiveData<?> doctorSource;
    private LiveData<?> competitorSource;
    private LiveData<?> productSource;
    private LiveData<?> marketSource;
    private LiveData<?> designationSource;

    /**
     * Order matters here. The rule and permission flags are loaded before anything else is set up.
     * Every repository lookup that follows depends on the database field.
     */
    public PrescriptionFormViewModel(Application application) {
        super(application);
        // Every repository call below reads this field, so it must be assigned first.
        database = ((DalveNoApplication) application).getDatabase();
        // a new guid for this prescription, kept in userName
        userName = CommonUtils.generateGuid(application.getApplicationContext());
        // load display flags
        loadDisplayFlags(application.getApplicationContext());
        // load prescription rules
        loadPrescriptionRules(application.getApplicationContext());
        selectedDate = new MutableLiveData<>();
        // default date is current date
        setCapturedAt(Calendar.getInstance());
        selectedPrescription = new MediatorLiveData<>();
        doctorMarkets = new MediatorLiveData<>();
        // institution selection
        institutionList = InstituteContactRepository.getInstance(database).getAll();
        selectedDoctor = new MutableLiveData<>();
        chamberList = InstituteDepartmentRepository.getInstance(database).getAll();
        // This is the only place the item list is filled, because setAllItems is private and
        // called nowhere else.
        setAllItems(Department.getAll());
        doctorDesignations = new MediatorLiveData<>();
        // loadDesignations reads selectedPrescription, selectedDoctor and doctorDesignations. It
        // must stay after all three are created, or it would dereference a null field.
        loadDesignations();
        selectedDesignation = new MutableLiveData<>();
        productList = PrescriptionTypeCache.getInstance(database).getPrescriptionTypes();
        selectedProduct = new MutableLiveData<>();
        nameFilter = new MutableLiveData<>();
        imagePath = new MutableLiveData<>();
        captureEnabled = new MutableLiveData<>();
        departmentList = ProductRepository.getInstance(database).getAllSorted();
        productSearchResults = new MediatorLiveData<>();
        chamberInstitutions = CompetitorProductRepository.getInstance(database).getAllCompetitorProducts();
        marketSearchResults = new MediatorLiveData<>();
        prescriptionDetails = JalleZaRepository.getInstance(database).findAll();
        productCompetitors = SpecialityRepository.getInstance(database).getAll();
        relatedResults = new MutableLiveData<>();
    }

    /**
     * Private and called only from the constructor, so the item list is fixed for the life of the
     * view model.
     */
    private void setAllItems(List<Department> all) {
        allItems.postValue(all);
    }

    /**
     * Each rule is read once here. A settings change only affects view models created afterwards.
     */
    private void loadPrescriptionRules(Context applicationContext) {
        imageRequired =
                SettingsApplier.readBooleanSetting(applicationContext, SettingKey.IMAGE_IS_REQUIRED_FOR_PRESCRIPTION_SUBMISSION);
        productRequired =
                SettingsApplier.readBooleanSetting(applicationContext, SettingKey.PRODUCT_IS_REQUIRED_FOR_PRESCRIPTION_SUBMISSION);
        competitorProductRequired =
                SettingsApplier.readBooleanSetting(applicationContext, SettingKey.COMPETITOR_PRODUCT_IS_REQUIRED_FOR_PRESCRIPTION_SUBMISSION);
        galleryImageNotAcceptable =
                SettingsApplier.readBooleanSetting(applicationContext, SettingKey.IMAGE_FROM_GALLERY_IS_NOT_ACCEPTABLE_FOR_PRESCRIPTION);
        galleryImageDeletable =
                SettingsApplier.readBooleanSetting(applicationContext, SettingKey.DELETE_IMAGE_SELECTED_FROM_GALLERY_AFTER_PRESCRIPTION_SUBMISSION);
        prescriptionTypeMandatory =
                SettingsApplier.readBooleanSetting(applicationContext, SettingKey.PRESCRIPTION_TYPE_MANDATORY);
        doctorRequired = SettingsApplier.readBooleanSetting(applicationContext, SettingKey.PRESCRIPTION_DOCTOR_REQUIRED);
        instituteRequired = SettingsApplier.readBooleanSetting(applicationContext, SettingKey.PRESCRIPTION_INSTITUTE_REQUIRED);
        chamberRequired = SettingsApplier.readBooleanSetting(applicationContext, SettingKey.PRESCRIPTION_CHAMBER_REQUIRED);
        doctorOrInstituteRequired =
                SettingsApplier.readBooleanSetting(applicationContext, SettingKey.PRESCRIPTION_DOCTOR_OR_INSTITUTE_REQUIRED);
        chamberOrInstituteRequired =
                SettingsApplier.readBooleanSetting(applicationContext, SettingKey.PRESCRIPTION_CHAMBER_OR_INSTITUTE_REQUIRED);
        instituteDepartmentRequired =
                SettingsApplier.readBooleanSetting(applicationContext, SettingKey.PRESCRIPTION_INSTITUTE_DEPARTMENT_REQUIRED);
        capturedFromRequired =
                SettingsApplier.readBooleanSetting(applicationContext, SettingKey.PRESCRIPTION_CAPTURED_FROM_REQUIRED);
        // the doctor's designation and speciality, as the doctor form requires them
        designationRequired = SettingsApplier.readBooleanSetting(applicationContext, SettingKey.DOCTOR_DESIGNATION_IS_REQUIRED);
        specialityRequired = SettingsApplier.readBooleanSetting(applicationContext, SettingKey.DOCTOR_SPECIALITY_REQUIRED);
    }

    /**
     * Permissions are read once at construction, like the prescription rules, and are not
     * refreshed later.
     */
    private void loadDisplayFlags(Context applicationContext) {
        showInstituteDepartment =
                PermissionUtil.hasPermission(applicationContext, Permission.VIEW_INSTITUTE_DEPARTMENT);
        designationFromRxUpdatable =
                PermissionUtil.hasPermission(applicationContext, Permission.UPDATE_DOCTOR_DESIGNATION_FROM_RX);
        designationUpdatable =
                PermissionUtil.hasPermission(applicationContext, Permission.UPDATE_DOCTOR_DESIGNATION_FROM_RX);
    }

    /**
     * These checks are null-safe: a null argument gives false rather than throwing, so they can be
     * applied to an empty selection.
     */
    private static <S> LiveData<S> replaceSource(MediatorLiveData<?> mediator, LiveData<?> old,
                                                  LiveData<S> source, Observer<? super S> onChanged) {
        if (old != null) mediator.removeSource(old);
        if (source != null) mediator.addSource(source, onChanged);
        return source;
    }

    private static Boolean isPrescriptionComplete(Doctor doctor) {
        return (doctor != null && doctor.getId() != null);
    }

    private static Boolean isDoctorValid(DepartmentFilter doctor) {
        return (doctor != null && doctor.getId() != null);
    }

    private static Boolean isMarketValid(Chamber market) {
        return (market != null && market.getId() != null);
    }

    /**
     * Built once at field initialization, so every caller gets the same instance.
     */
    public LiveData<Boolean> getChamberSelected() {
        return marketSelectedFlag;
    }

    /**
     * A null id skips the cache lookup and passes null to the mediator. A non-null id adds the
     * cache result for that id as a source.
     */
    public void setDoctorId(Long prescriptionId) {
        if (prescriptionId == null) {
            doctorSource = replaceSource(selectedPrescription, doctorSource, null, null);
            selectedPrescription.postValue(null);
        } else {
            DoctorCache repository = DoctorCache.getInstance(database);
            doctorSource = replaceSource(selectedPrescription, doctorSource,
                    repository.getDoctor(prescriptionId),
                    selectedPrescription::setValue);
        }
    }

    public LiveData<Boolean> getPrescriptionSelected() {
        return Transformations.map(selectedPrescription,
                PrescriptionFormViewModel::isPrescriptionComplete);
    }

    public void setGuid(String userName) {
        this.userName = userName;
    }

    public LiveData<Boolean> getNameFilterValid() {
        return Transformations.map(nameFilter, CommonUtils::isNotEmpty);
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public LiveData<Boolean> getDoctorSelected() {
        return Transformations.map(selectedDoctor,
                PrescriptionFormViewModel::isDoctorValid);
    }

    public void setImageName(String text) {
        this.nameFilter.postValue(text);
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setInstitutionId(Long id) {
        this.institutionId = id;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setImagePath(String text) {
        this.imagePath.postValue(text);
    }

    public LiveData<List<DataHolder>> getMarketList() {
        return doctorDesignations;
    }

    public void setImageCaptured(Boolean enabled) {
        captureEnabled.postValue(enabled);
    }

    public LiveData<List<Area>> getPrescriptionTypeList() {
        return productList;
    }

    public LiveData<List<Product>> getProductList() {
        return departmentList;
    }

    public void setLatitude(Double lat) {
        this.latitude = lat;
    }

    public LiveData<Chamber> getChamber() {
        return selectedMarket;
    }

    public void setLongitude(Double lon) {
        this.longitude = lon;
    }

    public LiveData<List<PricingInfo>> getSelectedCompetitorProducts() {
        return marketSearchResults;
    }

    public void setChamber(Chamber market) {
        this.selectedMarket.postValue(market);
    }

    public LiveData<List<AccompanyEntry>> getSelectedDesignations() {
        return relatedItems;
    }

    /**
     * The ids string goes through CommonUtils.toSearchText before the query. Results reach
     * marketSearchResults only after postMarketResults converts them with ProductMapper.
     */
    public void setCompetitorProductIds(String principalIds) {
        CompetitorProductRepository repository =
                CompetitorProductRepository.getInstance(database);
        competitorSource = replaceSource(marketSearchResults, competitorSource,
                repository.getCompetitorProductsByIds(
                CommonUtils.toSearchText(principalIds)),
                competitorProducts -> postMarketResults(competitorProducts));
    }

    public LiveData<DepartmentFilter> getInstitute() {
        return selectedDoctor;
    }

    public void setSelectedCompetitorProducts(List<PricingInfo> markets) {
        marketSearchResults.postValue(markets);
    }

    public LiveData<Department> getCapturedFrom() {
        return selectedItem;
    }

    public void setSelectedDesignations(List<AccompanyEntry> related) {
        this.relatedItems.postValue(related);
    }

    public LiveData<InstituteCategory> getDepartment() {
        return selectedRx;
    }

    public void setInstitute(DepartmentFilter doctor) {
        this.selectedDoctor.postValue(doctor);
    }

    public LiveData<Area> getPrescriptionType() {
        return selectedProduct;
    }

    public void setCapturedFrom(Department item) {
        this.selectedItem.setValue(item);
    }

    public LiveData<List<PricingInfo>> getSelectedProducts() {
        return productSearchResults;
    }

    public void setDepartment(InstituteCategory rx) {
        this.selectedRx.postValue(rx);
    }

    public void setMarket(DataHolder designation) {
        selectedDesignation.postValue(designation);
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public void setPrescriptionType(Area product) {
        this.selectedProduct.postValue(product);
    }

    public LiveData<List<District>> getSpecialityList() {
        return productCompetitors;
    }

    /**
     * Same pattern as setCompetitorProductIds: the ids are converted with CommonUtils.toSearchText, and the
     * results are mapped by postProductResults before being exposed.
     */
    public void setProductIds(String designationIds) {
        ProductRepository repository = ProductRepository.getInstance(database);
        productSource = replaceSource(productSearchResults, productSource,
                repository.getByIds(
                CommonUtils.toSearchText(designationIds)),
                products -> postProductResults(products));
    }

    public String getRemarks() {
        return remarks;
    }

    public void setSelectedProducts(List<PricingInfo> products) {
        this.productSearchResults.postValue(products);
    }

    public int getMode() {
        return mode;
    }

    public void setSelectedSpecialities(final List<AccompanyEntry> results) {
        this.relatedResults.postValue(results);
    }

    public Long getChamberId() {
        return chamberId;
    }

    /**
     * Takes a raw List. Competitor products go through the same ProductMapper.toProductItemList
     * used for plain products.
     */
    private void postMarketResults(List competitorProducts) {
        marketSearchResults.postValue(ProductMapper.toProductItemList(competitorProducts));
    }

    private void postProductResults(List<Product> products) {
        productSearchResults.postValue(ProductMapper.toProductItemList(products));
    }

    public void setSubmitEnabled(Boolean enabled) {
        submitEnabled.postValue(enabled);
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Recomputes submitEnabled and captured right away, so both always follow the last mode set.
     */
    public void setMode(int mode) {
        this.mode = mode;
        updateValidity();
    }

    public boolean isDesignationFromRxUpdatable() {
        return designationFromRxUpdatable;
    }

    public void setChamberId(Long id) {
        this.chamberId = id;
    }

    public boolean isDesignationUpdatable() {
        return designationUpdatable;
    }

    public boolean isShowInstituteDepartment() {
        return showInstituteDepartment;
    }

    /**
     * Both flags are true only for modes 0 to 3, and any other mode sets both false. For example,
     * setMode(4) turns submit off and leaves captured false.
     */
    private void updateValidity() {
        setSubmitEnabled(mode == 1 || mode == 2 || mode == 3 || mode == 0);
        setCaptured(mode == 1 || mode == 2 || mode == 3 || mode == 0);
    }

    public boolean isCompetitorProductRequired() {
        return competitorProductRequired;
    }

    public boolean isGalleryImageDeletable() {
        return galleryImageDeletable;
    }

    public boolean isGalleryImageNotAcceptable() {
        return galleryImageNotAcceptable;
    }

    public boolean isImageRequired() {
        return imageRequired;
    }

    public boolean isInstituteDepartmentRequired() {
        return instituteDepartmentRequired;
    }

    public boolean isCapturedFromRequired() {
        return capturedFromRequired;
    }

    public boolean isChamberOrInstituteRequired() {
        return chamberOrInstituteRequired;
    }

    public boolean isChamberRequired() {
        return chamberRequired;
    }

    public boolean isDoctorOrInstituteRequired() {
        return doctorOrInstituteRequired;
    }

    public boolean isDoctorRequired() {
        return doctorRequired;
    }

    public boolean isInstituteRequired() {
        return instituteRequired;
    }

    public boolean isPrescriptionTypeMandatory() {
        return prescriptionTypeMandatory;
    }

    public boolean isProductRequired() {
        return productRequired;
    }

    public LiveData<Calendar> getCapturedAt() {
        return selectedDate;
    }

    public LiveData<List<AccompanyEntry>> getSelectedSpecialities() {
        return relatedResults;
    }

    public Boolean getCaptured() {
        return captured;
    }

    public LiveData<List<Chamber>> getChamberList() {
        return doctorMarkets;
    }

    public LiveData<List<Product>> getCompetitorProductList() {
        return chamberInstitutions;
    }

    public LiveData<Doctor> getDoctor() {
        return selectedPrescription;
    }

    public LiveData<List<DoctorDesignation>> getDesignationList() {
        return prescriptionDetails;
    }

    public String getGuid() {
        return userName;
    }

    public Long getPatientId() {
        return patientId;
    }

    public LiveData<String> getImageName() {
        return nameFilter;
    }

    public Long getInstitutionId() {
        return institutionId;
    }

    /**
     * If there is no selected prescription, or its getId() is null, null is passed to doctorMarkets
     * and DoctorDetailCache is not queried.
     */
    public void loadDoctorMarkets() {
        if (selectedPrescription.getValue() == null || selectedPrescription.getValue().getId() == null) {
            marketSource = replaceSource(doctorMarkets, marketSource, null, null);
            doctorMarkets.postValue(null);
        } else {
            DoctorDetailCache cache = DoctorDetailCache.getInstance(database);
            marketSource = replaceSource(doctorMarkets, marketSource, cache.getDoctorDetails(
                    selectedPrescription.getValue().getId()),
                    doctorMarkets::setValue);
        }
    }

    public LiveData<String> getImagePath() {
        return imagePath;
    }

    /**
     * A selected prescription takes precedence. Otherwise the selected doctor is used, and null is
     * passed if neither holds an id. The two branches query different repositories and map with
     * different mappers, so the list contents depend on which branch ran.
     */
    public void loadDesignations() {
        if (selectedPrescription.getValue() == null || selectedPrescription.getValue().getId() == null) {
            if (selectedDoctor.getValue() == null || selectedDoctor.getValue().getId() == null) {
                designationSource = replaceSource(doctorDesignations, designationSource, null, null);
                doctorDesignations.postValue(null);
            } else {
                InstituteRepository dr = InstituteRepository.getInstance(database);
                designationSource = replaceSource(doctorDesignations, designationSource,
                        Transformations.map(dr.getById(
                        selectedDoctor.getValue().getId()),
                        DoctorMapper::toDataHolderList),
                        doctorDesignations::setValue);
            }
        } else {
            DoctorRepository dr = DoctorRepository.getInstance(database);
            designationSource = replaceSource(doctorDesignations, designationSource,
                    Transformations.map(dr.getById(
                    selectedPrescription.getValue().getId()),
                    DoctorMarketMapper::toSummaryModels),
                    doctorDesignations::setValue);
        }
    }

    public LiveData<Boolean> getImageCaptured() {
        return captureEnabled;
    }

    public LiveData<List<Department>> getCapturedFromList() {
        return allItems;
    }

    /**
     * Only a null argument clears the related items and results. A non-null one leaves both
     * unchanged.
     */
    public void resetOnNullPrescription(Doctor d) {
        if (d == null) {
            setSelectedDesignations(null);
            setSelectedSpecialities(null);
        }
    }

    public LiveData<List<InstituteCategory>> getDepartmentList() {
        return chamberList;
    }

    public void setCapturedAt(Calendar date) {
        selectedDate.postValue(date);
    }

    public LiveData<List<DepartmentFilter>> getInstituteList() {
        return institutionList;
    }

    public void setCaptured(Boolean captured) {
        this.captured = captured;
    }

    public boolean isDesignationRequired() {
        return designationRequired;
    }

    public boolean isSpecialityRequired() {
        return specialityRequired;
    }

    public Boolean getLocationLocked() {
        return locationLocked;
    }

    /** Id of the local draft (mode 3), null for a new form. */
    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    /** Server id of the prescription being edited (mode 4). */
    public Long getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(Long prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    /** Id of the uploaded image, null until the upload returns one. */
    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public String getCompressedImagePath() {
        return compressedImagePath;
    }

    public void setCompressedImagePath(String compressedImagePath) {
        this.compressedImagePath = compressedImagePath;
    }
}
