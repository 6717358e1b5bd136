/*
 * Holds the state of the prescription entry form: the chosen doctor, chamber, institute,
 * department, market, type, image, products and designations. It also holds rules and display
 * flags, read once from settings and permissions at construction. Id-driven lookups go through
 * replaceSource, which swaps the query LiveData feeding a MediatorLiveData so only the latest
 * query writes into it. loadDoctorMarkets and loadDesignations read the doctor and institute
 * values current when they run, so they reflect a selection only once it has been delivered.
 * setMode drives submitEnabled and captured, and most setters use postValue, so their values reach
 * observers later.
 */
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

public class PrescriptionFormViewModel extends AndroidViewModel {

    /**
     * setMode turns 0 to 3 into an enabled submit and captured flag, and any other value into
     * disabled ones. The default is 0, but nothing is posted until setMode runs.
     */
    private int mode = 0;
    private MutableLiveData<Chamber> chamber = new MutableLiveData<>();
    private final MutableLiveData<InstituteCategory> department = new MutableLiveData<>();
    private final MutableLiveData<List<Department>> capturedFromList = new MutableLiveData<>();
    private final MutableLiveData<Department> capturedFrom = new MutableLiveData<>();
    private final MutableLiveData<List<AccompanyEntry>> selectedDesignations = new MutableLiveData<>();
    /**
     * Gets a value only through setSubmitEnabled, which setMode calls through updateValidity;
     * until then it holds none.
     */
    private final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    /**
     * Field initializers run in textual order. chamber must stay declared above this flag,
     * or it would still be null when the flag is built from it.
     */
    private final LiveData<Boolean> chamberSelected =
            Transformations.map(chamber, selectedChamber -> isChamberValid(selectedChamber));
    /**
     * Shared by every repository and cache lookup in this class.
     */
    private AppDatabase database;
    private String remarks;
    private String guid;
    /**
     * chamberId and institutionId are plain fields, separate from the chamber and institute
     * LiveData; setChamber and setInstitute do not change them.
     */
    private Long chamberId;
    private Long institutionId;
    private Long patientId;
    /**
     * Latitude and longitude are held as passed to their setters; no LiveData carries them, so
     * nothing observes a change.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Null until setMode or setCaptured runs; updateValidity keeps it equal to the submit flag.
     */
    private Boolean captured;
    private Long localId;
    private Long prescriptionId;
    private Long imageId;
    private String compressedImagePath;
    /** Nothing sets it, so location fixes are always taken. */
    private Boolean locationLocked;

    private MutableLiveData<Calendar> capturedAt;
    /**
     * Fed by the current doctor query through doctorSource; loadDoctorMarkets and loadDesignations
     * read its value.
     */
    private MediatorLiveData<Doctor> doctor;
    /**
     * Chambers for the current doctor, fed through marketSource by loadDoctorMarkets.
     */
    private MediatorLiveData<List<Chamber>> chamberList;
    private LiveData<List<DepartmentFilter>> institutionList;
    private MutableLiveData<DepartmentFilter> institute;
    private final LiveData<List<InstituteCategory>> departmentList;
    /**
     * Fed through designationSource by loadDesignations, from either the doctor branch or the
     * institute branch.
     */
    private MediatorLiveData<List<DataHolder>> marketList;
    private MutableLiveData<DataHolder> market;
    private LiveData<List<Area>> prescriptionTypeList;
    private MutableLiveData<Area> prescriptionType;
    private MutableLiveData<String> imageName;
    private MutableLiveData<String> imagePath;
    private MutableLiveData<Boolean> imageCaptured;
    private LiveData<List<Product>> productList;
    /**
     * Receives both direct posts from setSelectedProducts and mapped results from the
     * productSource query.
     */
    private MediatorLiveData<List<PricingInfo>> selectedProducts;
    private LiveData<List<Product>> competitorProductList;
    private MediatorLiveData<List<PricingInfo>> selectedCompetitorProducts;
    private final LiveData<List<DoctorDesignation>> designationList;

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
    private LiveData<List<District>> specialityList;
    private MutableLiveData<List<AccompanyEntry>> selectedSpecialities;
    // current query sources feeding the mediators
    private LiveData<?> doctorSource;
    private LiveData<?> competitorSource;
    private LiveData<?> productSource;
    private LiveData<?> marketSource;
    private LiveData<?> designationSource;

    public PrescriptionFormViewModel(Application application) {
        super(application);
        // The cast throws ClassCastException if the Application is not DalveNoApplication.
        database = ((DalveNoApplication) application).getDatabase();
        // a new guid for this prescription, kept in guid
        guid = CommonUtils.generateGuid(application.getApplicationContext());
        // load display flags
        loadDisplayFlags(application.getApplicationContext());
        // load prescription rules
        loadPrescriptionRules(application.getApplicationContext());
        // setCapturedAt below uses postValue, so getCapturedAt().getValue() is still null right
        // after construction until the main thread delivers today's date.
        capturedAt = new MutableLiveData<>();
        // default date is current date
        setCapturedAt(Calendar.getInstance());
        doctor = new MediatorLiveData<>();
        chamberList = new MediatorLiveData<>();
        // institution selection
        institutionList = InstituteContactRepository.getInstance(database).getAll();
        institute = new MutableLiveData<>();
        departmentList = InstituteDepartmentRepository.getInstance(database).getAll();
        // This is the only place the captured-from list is filled, because setCapturedFromList is
        // private and called nowhere else.
        setCapturedFromList(Department.getAll());
        marketList = new MediatorLiveData<>();
        // loadDesignations reads doctor, institute and marketList. It
        // must stay after all three are created, or it would dereference a null field.
        loadDesignations();
        market = new MutableLiveData<>();
        prescriptionTypeList = PrescriptionTypeCache.getInstance(database).getPrescriptionTypes();
        prescriptionType = new MutableLiveData<>();
        imageName = new MutableLiveData<>();
        imagePath = new MutableLiveData<>();
        imageCaptured = new MutableLiveData<>();
        productList = ProductRepository.getInstance(database).getAllSorted();
        selectedProducts = new MediatorLiveData<>();
        competitorProductList = CompetitorProductRepository.getInstance(database).getAllCompetitorProducts();
        selectedCompetitorProducts = new MediatorLiveData<>();
        designationList = JalleZaRepository.getInstance(database).findAll();
        specialityList = SpecialityRepository.getInstance(database).getAll();
        selectedSpecialities = new MutableLiveData<>();
    }

    /**
     * Private and called only from the constructor, so the captured-from list is fixed for the life
     * of the view model.
     */
    private void setCapturedFromList(List<Department> capturedFromList) {
        this.capturedFromList.postValue(capturedFromList);
    }

    /**
     * Each rule is read once from SettingsApplier; the is...Required and similar getters return
     * these stored values, so a changed setting takes effect only in a new view model.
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
     * Permission checks are made once at construction and are not refreshed afterwards.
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
     * Detaching the old source before attaching the new one keeps at most one query writing into
     * the mediator. A null source only detaches, and onChanged is then unused. The returned source
     * must be stored by the caller as the next old value.
     */
    private static <S> LiveData<S> replaceSource(MediatorLiveData<?> mediator, LiveData<?> old,
                                                  LiveData<S> source, Observer<? super S> onChanged) {
        if (old != null) mediator.removeSource(old);
        if (source != null) mediator.addSource(source, onChanged);
        return source;
    }

    /**
     * True only for a non-null doctor with a non-null id; getPrescriptionSelected maps doctor
     * through it.
     */
    private static Boolean isPrescriptionComplete(Doctor doctor) {
        return (doctor != null && doctor.getId() != null);
    }

    /**
     * True for a non-null institute with a non-null id; getDoctorSelected maps institute through
     * it.
     */
    private static Boolean isDoctorValid(DepartmentFilter institute) {
        return (institute != null && institute.getId() != null);
    }

    private static Boolean isChamberValid(Chamber chamber) {
        return (chamber != null && chamber.getId() != null);
    }

    public LiveData<Boolean> getChamberSelected() {
        return chamberSelected;
    }

    public void setDoctorId(Long doctorId) {
        if (doctorId == null) {
            // Detaching the doctor query first means a late result cannot overwrite the cleared
            // value; the null itself is posted and arrives later.
            doctorSource = replaceSource(doctor, doctorSource, null, null);
            doctor.postValue(null);
        } else {
            DoctorCache repository = DoctorCache.getInstance(database);
            // Mediator source callbacks run on the main thread, which setValue requires. The
            // doctor value changes only when the cache query emits.
            doctorSource = replaceSource(doctor, doctorSource,
                    repository.getDoctor(doctorId),
                    doctor::setValue);
        }
    }

    /**
     * Each call returns a new mapped LiveData; it emits true once doctor holds a doctor with an
     * id.
     */
    public LiveData<Boolean> getPrescriptionSelected() {
        return Transformations.map(doctor,
                PrescriptionFormViewModel::isPrescriptionComplete);
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Each call returns a new LiveData that emits CommonUtils.isNotEmpty of the latest delivered
     * image name.
     */
    public LiveData<Boolean> getNameFilterValid() {
        return Transformations.map(imageName, CommonUtils::isNotEmpty);
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public LiveData<Boolean> getDoctorSelected() {
        return Transformations.map(institute,
                PrescriptionFormViewModel::isDoctorValid);
    }

    public void setImageName(String text) {
        // postValue, so getImageName().getValue() read right after this still returns the old
        // name.
        this.imageName.postValue(text);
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
        return marketList;
    }

    public void setImageCaptured(Boolean imageCaptured) {
        this.imageCaptured.postValue(imageCaptured);
    }

    public LiveData<List<Area>> getPrescriptionTypeList() {
        return prescriptionTypeList;
    }

    public LiveData<List<Product>> getProductList() {
        return productList;
    }

    public void setLatitude(Double lat) {
        this.latitude = lat;
    }

    public LiveData<Chamber> getChamber() {
        return chamber;
    }

    public void setLongitude(Double lon) {
        this.longitude = lon;
    }

    public LiveData<List<PricingInfo>> getSelectedCompetitorProducts() {
        return selectedCompetitorProducts;
    }

    public void setChamber(Chamber chamber) {
        // postValue, so chamberSelected and getChamber observers update only after the main thread
        // runs; chamberId is not touched.
        this.chamber.postValue(chamber);
    }

    public LiveData<List<AccompanyEntry>> getSelectedDesignations() {
        return selectedDesignations;
    }

    /**
     * The ids string goes through CommonUtils.toSearchText before the query. Results reach
     * selectedCompetitorProducts only after postCompetitorProductResults converts them with ProductMapper.
     */
    public void setCompetitorProductIds(String competitorProductIds) {
        CompetitorProductRepository repository =
                CompetitorProductRepository.getInstance(database);
        // Replacing the source drops the previous ids query, so results for earlier ids no longer
        // reach the list.
        competitorSource = replaceSource(selectedCompetitorProducts, competitorSource,
                repository.getCompetitorProductsByIds(
                CommonUtils.toSearchText(competitorProductIds)),
                competitorProducts -> postCompetitorProductResults(competitorProducts));
    }

    public LiveData<DepartmentFilter> getInstitute() {
        return institute;
    }

    public void setSelectedCompetitorProducts(List<PricingInfo> competitorProducts) {
        // The ids query stays attached, so its next emission replaces a list posted here.
        selectedCompetitorProducts.postValue(competitorProducts);
    }

    public LiveData<Department> getCapturedFrom() {
        return capturedFrom;
    }

    public void setSelectedDesignations(List<AccompanyEntry> selectedDesignations) {
        this.selectedDesignations.postValue(selectedDesignations);
    }

    public LiveData<InstituteCategory> getDepartment() {
        return department;
    }

    public void setInstitute(DepartmentFilter institute) {
        // loadDesignations reads institute.getValue(), so it sees this institute only after the
        // post is delivered.
        this.institute.postValue(institute);
    }

    public LiveData<Area> getPrescriptionType() {
        return prescriptionType;
    }

    public void setCapturedFrom(Department capturedFrom) {
        // Unlike the other setters this uses setValue, so it must be called on the main thread,
        // and the new value is visible at once.
        this.capturedFrom.setValue(capturedFrom);
    }

    public LiveData<List<PricingInfo>> getSelectedProducts() {
        return selectedProducts;
    }

    public void setDepartment(InstituteCategory department) {
        this.department.postValue(department);
    }

    public void setMarket(DataHolder market) {
        this.market.postValue(market);
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public void setPrescriptionType(Area prescriptionType) {
        this.prescriptionType.postValue(prescriptionType);
    }

    public LiveData<List<District>> getSpecialityList() {
        return specialityList;
    }

    /**
     * Same pattern as setCompetitorProductIds: the ids are converted with CommonUtils.toSearchText, and the
     * results are mapped by postProductResults before being exposed.
     */
    public void setProductIds(String productIds) {
        ProductRepository repository = ProductRepository.getInstance(database);
        // As with competitor products, only the latest ids query stays attached to
        // selectedProducts.
        productSource = replaceSource(selectedProducts, productSource,
                repository.getByIds(
                CommonUtils.toSearchText(productIds)),
                products -> postProductResults(products));
    }

    public String getRemarks() {
        return remarks;
    }

    public void setSelectedProducts(List<PricingInfo> products) {
        // The products query stays attached, so a later emission from it overwrites this list.
        this.selectedProducts.postValue(products);
    }

    public int getMode() {
        return mode;
    }

    public void setSelectedSpecialities(final List<AccompanyEntry> selectedSpecialities) {
        this.selectedSpecialities.postValue(selectedSpecialities);
    }

    public Long getChamberId() {
        return chamberId;
    }

    private void postCompetitorProductResults(List competitorProducts) {
        // Maps the raw query rows with ProductMapper before posting them into
        // selectedCompetitorProducts.
        selectedCompetitorProducts.postValue(ProductMapper.toProductItemList(competitorProducts));
    }

    private void postProductResults(List<Product> products) {
        selectedProducts.postValue(ProductMapper.toProductItemList(products));
    }

    public void setSubmitEnabled(Boolean enabled) {
        submitEnabled.postValue(enabled);
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Changing the mode recomputes submitEnabled and captured immediately.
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

    private void updateValidity() {
        // Modes 0 to 3 give true and any other value gives false. For example, setMode(4) posts
        // false to submitEnabled and sets captured to false; the two flags match after each call.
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
        return capturedAt;
    }

    public LiveData<List<AccompanyEntry>> getSelectedSpecialities() {
        return selectedSpecialities;
    }

    public Boolean getCaptured() {
        return captured;
    }

    public LiveData<List<Chamber>> getChamberList() {
        return chamberList;
    }

    public LiveData<List<Product>> getCompetitorProductList() {
        return competitorProductList;
    }

    public LiveData<Doctor> getDoctor() {
        return doctor;
    }

    public LiveData<List<DoctorDesignation>> getDesignationList() {
        return designationList;
    }

    public String getGuid() {
        return guid;
    }

    public Long getPatientId() {
        return patientId;
    }

    public LiveData<String> getImageName() {
        return imageName;
    }

    public Long getInstitutionId() {
        return institutionId;
    }

    /**
     * If there is no selected doctor, or its getId() is null, null is passed to chamberList
     * and DoctorDetailCache is not queried.
     */
    public void loadDoctorMarkets() {
        // Reads doctor's current value, so calling this before the doctor query has delivered uses
        // the previous doctor.
        if (doctor.getValue() == null || doctor.getValue().getId() == null) {
            marketSource = replaceSource(chamberList, marketSource, null, null);
            chamberList.postValue(null);
        } else {
            DoctorDetailCache cache = DoctorDetailCache.getInstance(database);
            // The previous detail query is detached first; each emission from the new one is set
            // straight into chamberList.
            marketSource = replaceSource(chamberList, marketSource, cache.getDoctorDetails(
                    doctor.getValue().getId()),
                    chamberList::setValue);
        }
    }

    public LiveData<String> getImagePath() {
        return imagePath;
    }

    /**
     * A selected doctor takes precedence. Otherwise the selected institute is used, and null is
     * passed if neither holds an id. The two branches query different repositories and map with
     * different mappers, so the list contents depend on which branch ran.
     */
    public void loadDesignations() {
        // For example, with no doctor id and institute id 7, this queries
        // InstituteRepository.getById(7) and maps the result with DoctorMapper.toDataHolderList.
        // With doctor id 5, it queries DoctorRepository.getById(5) and maps with
        // DoctorMarketMapper.toSummaryModels.
        if (doctor.getValue() == null || doctor.getValue().getId() == null) {
            if (institute.getValue() == null || institute.getValue().getId() == null) {
                // The old query is detached before null is posted, so a late result from it cannot
                // refill marketList.
                designationSource = replaceSource(marketList, designationSource, null, null);
                marketList.postValue(null);
            } else {
                InstituteRepository dr = InstituteRepository.getInstance(database);
                designationSource = replaceSource(marketList, designationSource,
                        Transformations.map(dr.getById(
                        institute.getValue().getId()),
                        DoctorMapper::toDataHolderList),
                        marketList::setValue);
            }
        } else {
            DoctorRepository dr = DoctorRepository.getInstance(database);
            designationSource = replaceSource(marketList, designationSource,
                    Transformations.map(dr.getById(
                    doctor.getValue().getId()),
                    DoctorMarketMapper::toSummaryModels),
                    marketList::setValue);
        }
    }

    public LiveData<Boolean> getImageCaptured() {
        return imageCaptured;
    }

    public LiveData<List<Department>> getCapturedFromList() {
        return capturedFromList;
    }

    /**
     * Only a null argument clears the selected designations and specialities. A non-null one leaves
     * both unchanged.
     */
    public void resetOnNullPrescription(Doctor d) {
        // Both lists are cleared with postValue, so observers see null only after the main thread
        // runs.
        if (d == null) {
            setSelectedDesignations(null);
            setSelectedSpecialities(null);
        }
    }

    public LiveData<List<InstituteCategory>> getDepartmentList() {
        return departmentList;
    }

    public void setCapturedAt(Calendar date) {
        // Uses postValue, so it may be called from any thread; the date reaches observers later.
        capturedAt.postValue(date);
    }

    public LiveData<List<DepartmentFilter>> getInstituteList() {
        return institutionList;
    }

    public void setCaptured(Boolean captured) {
        // updateValidity also writes this field, so a later setMode overwrites a value set here.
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
