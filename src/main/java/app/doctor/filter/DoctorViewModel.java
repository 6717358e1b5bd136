/*
 * Holds the state of a doctor entry form and feeds it from repositories and caches built on the
 * app database. The constructor reads form-rule flags from settings and exposes option lists for
 * degrees, designations, specialities, brands, institutes, contact types and image types. A doctor
 * arrives either by id, through onDoctorIdChanged, whose mediator sources deliver the doctor, its
 * markets and its chambers, or from a saved draft, through onDraftIdChanged and then
 * onDraftChanged. onDraftChanged parses the draft's JSON and hands the mapped doctor to
 * populateFromDoctor, which decodes the doctor's JSON lists into form entries and finally flags
 * the form as loaded. Some fields are written with setValue and others with postValue, so every
 * method that reaches setValue must be called on the main thread.
 */
package app.doctor.filter;

import entity.ActivityEntity;
import app.data.entity.AcademicDegreeEntity;
import app.entity.Brand;
import app.entity.Chamber;
import entity.ContactType;
import model.DepartmentFilter;
import app.entity.District;
import app.entity.Doctor;
import app.entity.DoctorCategoryEntry;
import app.entity.DoctorDesignation;
import model.DoctorCategory;
import app.entity.DoctorImageType;
import model.Market;
import model.Segment;
import model.SubSegment;
import entity.SubSpeciality;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.mapper.ChamberMapper;
import app.mapper.DoctorEntityMapper;
import app.mapper.DoctorMarketMapper;
import app.menu.SettingsApplier;
import app.repository.AcademicDegreeCache;
import app.repository.ActivityRepository;
import app.repository.ContactTypeRepository;
import app.repository.DoctorCache;
import app.repository.JalleZaRepository;
import app.repository.DoctorDetailCache;
import app.repository.ObneBexRepository;
import app.repository.DoctorRepository;
import app.repository.InstituteContactRepository;
import app.repository.ProductBrandListRepository;
import app.repository.SpecialityRepository;
import app.repository.SubSpecialityRepository;
import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorContactDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.DoctorImageDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.DoctorSubSegmentDTO;
import com.dalveno.generic.dto.DoctorSubSpecialityDTO;
import com.dalveno.generic.dto.InstituteDoctorDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import enums.DoctorClass;
import enums.DoctorType;
import app.enums.SettingKey;

import app.model.AccompanyEntry;

/**
 * Extends AndroidViewModel so the Application reaches the constructor, which needs it for the
 * database and for reading settings.
 */
public class DoctorViewModel extends AndroidViewModel
{
    /**
     * Starts at 0, so a new instance begins with saving enabled. setMode is the only writer, and
     * it recomputes saveEnabled on each call.
     */
    private int mode = 0;
    private final MutableLiveData<Long> doctorId = new MutableLiveData<>();

    /**
     * Fed only by the doctor-cache sources that onDoctorIdChanged attaches.
     */
    private final MediatorLiveData<Doctor> doctor = new MediatorLiveData<>();
    /**
     * Fed by the repository sources that onDoctorIdChanged attaches and, for drafts, by values
     * that onDraftChanged posts from the draft's DTO.
     */
    private MediatorLiveData<List<DoctorCategoryEntry>> doctorMarkets = new MediatorLiveData<>();
    /**
     * Fed by the detail-cache sources that onDoctorIdChanged attaches and, for drafts, by the
     * chamber list that onDraftChanged builds from the DTO.
     */
    private MediatorLiveData<List<Chamber>> doctorChambers = new MediatorLiveData<>();
    private final ObservableField<String> name = new ObservableField<>();
    private final ObservableField<String> degreeText = new ObservableField<>();
    private final MutableLiveData<List<AccompanyEntry>> designations = new MutableLiveData<>();
    /**
     * Fed through applySpecialities with the sub-specialities that match the selected
     * specialities.
     */
    private final MediatorLiveData<List<SubSpeciality>> subSpecialityOptions = new MediatorLiveData<>();
    private final MutableLiveData<List<AccompanyEntry>> subSpecialities = new MutableLiveData<>();
    private final MutableLiveData<List<Segment>> segments = new MutableLiveData<>();
    /**
     * buildDoctorSubSegments writes here only while the list holds no non-null entry, so once it
     * is filled later loads do not overwrite it.
     */
    private final MutableLiveData<List<SubSegment>> subSegments = new MutableLiveData<>();
    /**
     * Raw sub-segment DTOs decoded from the doctor's JSON, kept as populateFromDoctor received
     * them; buildDoctorSubSegments is the step that turns DTOs into SubSegment models.
     */
    private MutableLiveData<List<DoctorSubSegmentDTO>> subSegmentDtos = new MutableLiveData<>();
    private MutableLiveData<List<Market>> markets = new MutableLiveData<>();
    /**
     * Set either through buildDoctorMarkets or onMarketSelectionChanged, together with markets and
     * prescriptionCounts.
     */
    private List<DoctorCategory> categories;
    private List<Integer> prescriptionCounts;
    private final MutableLiveData<DoctorType> doctorType = new MutableLiveData<>();
    private final MutableLiveData<DoctorClass> doctorClass = new MutableLiveData<>();
    private MutableLiveData<Integer> chamberCount = new MutableLiveData<>();
    private final ObservableField<String> address = new ObservableField<>();
    private final ObservableField<String> phone = new ObservableField<>();
    private final ObservableField<String> email = new ObservableField<>();
    private final ObservableField<String> website = new ObservableField<>();
    private final ObservableField<String> fax = new ObservableField<>();
    private final ObservableField<String> territoryCode = new ObservableField<>();
    private final ObservableField<String> sortOrder = new ObservableField<>();
    /**
     * One string per contact type, in the order of the contact-type list, with "" for types the
     * doctor has no contact for. It is null when either the types or the contacts were empty.
     */
    private List<String> contactValues;
    private MutableLiveData<List<DoctorImageDTO>> images = new MutableLiveData<>();
    private List<DoctorType> doctorTypeOptions = new ArrayList<>();
    private List<DoctorClass> doctorClassOptions = new ArrayList<>();
    private final LiveData<List<DoctorDesignation>> designationOptions;
    private LiveData<List<District>> specialityOptions;
    private LiveData<List<Brand>> productBrandOptions;
    private LiveData<List<DepartmentFilter>> instituteOptions;
    private MutableLiveData<List<AccompanyEntry>> degrees;
    private MutableLiveData<List<AccompanyEntry>> specialities;
    private MutableLiveData<List<AccompanyEntry>> productBrands;
    private MutableLiveData<List<AccompanyEntry>> institutes;

    /* settings */
    private boolean degreeRequired;
    private boolean designationRequired;
    private boolean specialityRequired;
    private boolean singleSpeciality;
    private boolean productBrandRequired;
    private boolean brandHasPriority;
    private boolean chamberOrInstituteRequired;
    private boolean chamberRequired;
    private boolean instituteRequired;
    private boolean autoGenerateDoctorCode;
    private boolean singleMarketAssigned;
    private boolean divisionRequired;
    private boolean districtRequired;
    private boolean thanaRequired;
    private boolean unionRequired;
    private boolean addNamePrefix;

    /* misc */
    private AppDatabase database;
    private LiveData<List<AcademicDegreeEntity>> academicDegrees;
    private LiveData<List<ContactType>> contactTypes;
    private LiveData<List<DoctorImageType>> imageTypes;
    private Double latitude;
    private Double longitude;
    private final MutableLiveData<Long> draftId = new MutableLiveData<>();
    /**
     * Ids of matched contacts only, so it can be shorter than contactValues, and its positions do
     * not line up with it.
     */
    private List<Long> contactIds;
    /**
     * Read from settings in readSettings; it stays null-capable because it is an Integer.
     */
    private Integer maximumBrandCount;
    /**
     * Fed by the ActivityRepository sources that onDraftIdChanged attaches.
     */
    private MediatorLiveData<ActivityEntity> draft = new MediatorLiveData<>();
    /**
     * Posted true at the end of populateFromDoctor.
     */
    private MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();
    private boolean contactsSet;
    /**
     * Keyed by contact type id. buildContactValues adds and overwrites entries but never clears
     * the map, so an entry from an earlier doctor stays when a later doctor has no contact of that
     * type.
     */
    private Map<Long, DoctorContactDTO> contactsByType = new HashMap<>();
    /** Form texts the layout fills and buildDoctorDto reads. */
    private final MutableLiveData<String> code = new MutableLiveData<>();
    private final MutableLiveData<String> division = new MutableLiveData<>();
    private final MutableLiveData<String> district = new MutableLiveData<>();
    private final MutableLiveData<String> thana = new MutableLiveData<>();
    private final MutableLiveData<String> union = new MutableLiveData<>();
    private final MutableLiveData<String> remarks = new MutableLiveData<>();
    private final MutableLiveData<String> hobby = new MutableLiveData<>();
    private final MutableLiveData<String> yearlyBusinessCapacity = new MutableLiveData<>();
    /** Set once a submit succeeded, so the fetch that follows navigates back. */
    private boolean submitted;

    public DoctorViewModel(Application application) {
        super(application);
        // The cast requires the application to be a DalveNoApplication; any other Application
        // subclass throws ClassCastException here.
        database = ((DalveNoApplication) application).getDatabase();
        // Settings are read before any option list is wired, so the flag getters are valid as soon
        // as construction finishes.
        this.readSettings(application.getApplicationContext());

        // Each source is a LiveData from a shared instance keyed on the database. Its getValue
        // stays null until a value has been delivered, and methods such as buildContactValues read
        // it directly.
        AcademicDegreeCache academicDegreeCache = AcademicDegreeCache.getInstance(database);
        academicDegrees = academicDegreeCache.getAcademicDegrees();
        degrees = new MutableLiveData<>();

        JalleZaRepository jalleZaRepository = JalleZaRepository.getInstance(database);
        designationOptions = jalleZaRepository.findAll();
        SpecialityRepository specialityRepository = SpecialityRepository.getInstance(database);
        specialityOptions = specialityRepository.getAll();
        specialities = new MutableLiveData<>();

        ProductBrandListRepository productBrandListRepository = ProductBrandListRepository.getInstance(database);
        productBrandOptions = productBrandListRepository.findAllActive();
        productBrands = new MutableLiveData<>();

        InstituteContactRepository instituteContactRepository = InstituteContactRepository.getInstance(database);
        instituteOptions = instituteContactRepository.getAll();
        institutes = new MutableLiveData<>();

        ContactTypeRepository contactTypeRepository = ContactTypeRepository.getInstance(this.database);
        this.contactTypes = contactTypeRepository.getAllContactTypes();

        ObneBexRepository obneBexRepository = ObneBexRepository.getInstance(database);
        this.imageTypes = obneBexRepository.getAll();

        // mode is still 0 here, so this posts true to saveEnabled.
        this.updateSaveEnabled();
    }


    /**
     * Runs from the constructor and from setMode. Example: setMode(1) posts false, and setMode(2)
     * posts true. The value is posted, so observers see it after the main thread runs.
     */
    private void updateSaveEnabled() {
        // saving is allowed only in modes 0 and 2
        boolean value = this.mode == 0 || this.mode == 2;
        this.setSaveEnabled(value);
    }

    /**
     * Each flag is read once, at construction, so a settings change made later is not seen by this
     * instance.
     */
    private void readSettings(Context context) {
        this.autoGenerateDoctorCode = SettingsApplier.readBooleanSetting(context, SettingKey.AUTO_GENERATE_DOCTOR_CODE);
        this.degreeRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_DEGREE_REQUIRED);
        this.designationRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_DESIGNATION_IS_REQUIRED);
        this.specialityRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_SPECIALITY_REQUIRED);
        this.productBrandRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_PRODUCT_BRAND_REQUIRED);
        this.brandHasPriority = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_BRAND_HAS_PRIORITY);
        this.chamberRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_CHAMBER_REQUIRED);
        this.instituteRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_INSTITUTE_REQUIRED);
        this.chamberOrInstituteRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_CHAMBER_OR_INSTITUTE_REQUIRED);
        this.addNamePrefix = SettingsApplier.readBooleanSetting(context, SettingKey.ADD_DOCTOR_NAME_PREFIX);
        this.singleMarketAssigned = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_WILL_BE_ASSIGNED_IN_SINGLE_MARKET);
        this.divisionRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_DIVISION_REQUIRED);
        this.districtRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_DISTRICT_REQUIRED);
        this.thanaRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_THANA_REQUIRED);
        this.unionRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_UNION_REQUIRED);
        this.singleSpeciality = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_WILL_HAVE_SINGLE_SPECIALITY);
        this.maximumBrandCount = SettingsApplier.readIntSetting(context, SettingKey.MAXIMUM_NUMBER_OF_BRAND_IN_DOCTOR);
    }

    /**
     * Counts the list as empty when it is null, has no elements or holds only nulls. Example:
     * [null, null] gives true, and [null, s] gives false. It reads whatever value the LiveData
     * holds at call time.
     */
    private boolean isSubSegmentsEmpty() {
        List<SubSegment> subSegments = this.getSubSegments().getValue();
        boolean exists = false;
        if (CommonUtils.isNotEmpty(subSegments)) {
            for (SubSegment subSegment : subSegments) {
                if (subSegment != null) {
                    exists = true;
                    break;
                }
            }
        }
        return !exists;

    }

    /**
     * Walks contact types in order and picks the first contact whose type id matches each one.
     * Example: with types [A, B, C] and contacts for A and C, the list is [a, "", c], the ids are
     * [idA, idC], and contactsByType gains A and C.
     */
    private List<String> buildContactValues(List<DoctorContactDTO> contacts) {
        final List<ContactType> contactTypes = this.getContactTypes().getValue();
        List<String> list = null;

        List<Long> ids = null;
        // If contact types have not been delivered yet, or the doctor has no contacts, both list
        // and ids stay null.
        if (CommonUtils.isNotEmpty(contactTypes) && CommonUtils.isNotEmpty(contacts)) {
            list = new ArrayList<>();
            ids = new ArrayList<>();
            for (ContactType contactType : contactTypes) {
                boolean found = false;
                for (DoctorContactDTO contact : contacts) {
                    // Contacts with no type are skipped. The break makes the first match win when
                    // two contacts share a type.
                    if (contact.getContactType() != null && CommonUtils.isEqual(contact.getContactType().getId(), contactType.getId())) {
                        list.add(contact.getContact());
                        ids.add(contact.getId());
                        this.contactsByType.put(contactType.getId(), contact);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // The placeholder keeps each position tied to its contact type.
                    list.add("");
                }
            }
        }
        // Runs even when nothing matched, so contactIds becomes null in that case.
        this.setContactIds(ids);
        return list;
    }

    public ObservableField<String> getTerritoryCode() {
        return territoryCode;
    }

    /**
     * Each call adds another source to subSpecialityOptions, and none is ever removed here.
     */
    public void applySpecialities(List<AccompanyEntry> accompanyEntries) {
        // Each call queries the sub-speciality repository with the given entries as filters. Its
        // results reach observers by postValue.
        SubSpecialityRepository subSpecialityRepository = SubSpecialityRepository.getInstance(database);
        this.subSpecialityOptions.addSource(subSpecialityRepository.getByFilters(accompanyEntries), this.subSpecialityOptions
                ::postValue);
    }

    public LiveData<Long> getDoctorId() {
        return doctorId;
    }

    public LiveData<List<DepartmentFilter>> getInstituteOptions() {
        return instituteOptions;
    }

    /**
     * Copies a Doctor into the form. A null doctor changes nothing and leaves loaded untouched.
     * Calls code.setValue and doctorType.setValue, so it must run on the main thread.
     */
    public void populateFromDoctor(Doctor doctor) {
        if (doctor == null) {
            return;
        }
        this.name.set(CommonUtils.safeString(doctor.getName()));
        this.code.setValue(doctor.getCode());
        Gson gson = new Gson();

        this.degreeText.set(CommonUtils.safeString(doctor.getDegreeText()));
        // Gson needs a TypeToken subclass to keep the generic element type, which erasure would
        // otherwise drop. The same pattern decodes each JSON list below.
        this.setDegrees(DoctorEntityMapper.toDegreeOptions(gson.fromJson(doctor.getDegreeListJson(),
                new TypeToken<ArrayList<DoctorDegreeDTO>>() {
                }
                        .getType())));

        // Designations are replaced only when the doctor has a designation id. Otherwise the list
        // from an earlier load stays as it was.
        if (doctor.getDesignationId() != null) {
            AccompanyEntry designation = new AccompanyEntry();
            designation.setId(doctor.getDesignationId());
            designation.setName(doctor.getDesignationName());
            this.setDesignations(Collections.singletonList(designation));
        }

        this.setSpecialities(DoctorEntityMapper.toSpecialityOptions(gson.fromJson(doctor.getSpecialityListJson(),
                new TypeToken<ArrayList<DoctorSpecialityDTO>>() {
                }.getType())));

        this.setSubSpecialities(DoctorEntityMapper.toSubSpecialityOptions(gson.fromJson(doctor.getSubSpecialityListJson(),
                new TypeToken<ArrayList<DoctorSubSpecialityDTO>>() {
                }.getType())));

        this.setProductBrands(DoctorEntityMapper.sortedBrandOptions(gson.fromJson(doctor.getBrandListJson(),
                new TypeToken<ArrayList<DoctorBrandDTO>>() {
                }.getType())));

        this.setInstitutes(DoctorEntityMapper.toInstituteOptions(gson.fromJson(doctor.getInstituteListJson(),
                new TypeToken<ArrayList<InstituteDoctorDTO>>() {
                }.getType())));

        // Stored as raw DTOs. buildDoctorSubSegments is the step that turns them into SubSegment
        // models.
        this.setSubSegmentDtos(gson.fromJson(doctor.getSubSegmentListJson(), new TypeToken<ArrayList<DoctorSubSegmentDTO>>(){}.getType()));

        // The result depends on contact types already being delivered; otherwise contactValues
        // becomes null.
        this.setContactValues(this.buildContactValues(gson.fromJson(doctor.getContactListJson(), new
                TypeToken<ArrayList<DoctorContactDTO>>() {
                }.getType())));

        // Images are posted again here. When called from onDraftChanged, this follows the images
        // posted from the DTO.
        this.setImages(gson.fromJson(doctor.getImageListJson(), new TypeToken<ArrayList<DoctorImageDTO>>() {
        }.getType()));

        this.address.set(CommonUtils.safeString(doctor.getAddress()));
        this.phone.set(CommonUtils.safeString(doctor.getPhone()));
        this.email.set(CommonUtils.safeString(doctor.getEmail()));
        this.website.set(CommonUtils.safeString(doctor.getWebsite()));
        this.fax.set(CommonUtils.safeString(doctor.getFax()));

        this.doctorType.setValue(DoctorType.findByName(doctor.getDoctorType()));
        this.doctorClass.setValue(DoctorClass.findByName(doctor.getDoctorClass()));
        this.territoryCode.set(CommonUtils.safeString(doctor.getTerritoryCode()));
        // The guard keeps null as null instead of the text "null". Example: a sort order of 5
        // becomes "5".
        this.sortOrder.set(doctor.getSortOrder() == null ? null : String.valueOf(doctor.getSortOrder()));

        // Tells observers the form fields have been filled.
        this.setLoaded(true);

    }


    public Double getLatitude() {
        return latitude;
    }


    /**
     * Derives markets, categories and prescription counts from the same entry list, so the three
     * stay consistent. setMarkets uses setValue, so this must run on the main thread.
     */
    public void buildDoctorMarkets(List<DoctorCategoryEntry> doctorMarkets) {
        this.setMarkets(DoctorMarketMapper.toDetailModels(doctorMarkets));
        this.setCategories(DoctorMarketMapper.toMarketModels(doctorMarkets));
        this.setPrescriptionCounts(DoctorMarketMapper.toIntegerIds(doctorMarkets));

    }

    public void setCategories(List<DoctorCategory> categories) {
        this.categories = categories;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Converts the doctor's sub-segment DTOs into SubSegment models. It does this only while the
     * current list is effectively empty, so a list the user has already edited is kept.
     */
    public void buildDoctorSubSegments(List<DoctorSubSegmentDTO> getDoctorSubSegments){

        if (this.isSubSegmentsEmpty()) {
            List<SubSegment> subSegments = new ArrayList<>();
            if (CommonUtils.isNotEmpty(getDoctorSubSegments)) {
                for (DoctorSubSegmentDTO doctorSubSegment : getDoctorSubSegments) {
                    // Null DTOs are skipped and produce no entry.
                    if (doctorSubSegment == null) {
                        continue;
                    }
                    SubSegment subSegment = new SubSegment();
                    SubSegmentDTO subSegment1 = doctorSubSegment.getSubSegment();
                    // A DTO without a nested sub-segment still yields a SubSegment that carries
                    // only the mapping id. Segment fields are filled only when the nested segment
                    // exists.
                    if (subSegment1 != null) {
                        subSegment.setSubSegmentId(subSegment1.getId());
                        subSegment.setSubSegmentName(subSegment1.getName());
                        SegmentDTO segment = subSegment1.getSegment();
                        if (segment != null) {
                            subSegment.setSegmentId(segment.getId());
                            subSegment.setSegmentName(segment.getName());
                        }
                    }
                    // This is the doctor-sub-segment record's id, not the sub-segment's own id,
                    // which goes into subSegmentId.
                    subSegment.setId(doctorSubSegment.getId());
                    subSegments.add(subSegment);
                }
            }

            // setValue must run on the main thread. An empty result still counts as empty in
            // isSubSegmentsEmpty, so a later call can fill the list.
            this.setSubSegments(subSegments);
        }
    }

    /**
     * Replaces the cached field with a fresh DoctorClass.getAll() on every call.
     */
    public List<DoctorClass> getDoctorClassOptions() {
        this.doctorClassOptions = DoctorClass.getAll();
        return doctorClassOptions;
    }

    /**
     * Rebuilds the form from a draft whose JSON holds a DoctorDTO. A null draft is ignored. It
     * goes through populateFromDoctor, so it must run on the main thread.
     */
    public void onDraftChanged(ActivityEntity doctor) {
        if (doctor == null) {
            return;
        }
        Gson gson = new Gson();
        DoctorDTO doctorDTO = gson.fromJson(doctor.getJson(), DoctorDTO.class);
        Doctor doctor1 = DoctorEntityMapper.toModel(doctorDTO);

        // Images come from the DTO's own list first. populateFromDoctor then posts images again
        // from the mapped doctor's image JSON.
        this.setImages(doctorDTO.getDoctorImageList());
        this.populateFromDoctor(doctor1);

        // Markets and chambers come from the DTO directly rather than through populateFromDoctor.
        this.doctorMarkets.postValue(DoctorMarketMapper.toDoctorMarkets(doctorDTO));
        this.doctorChambers.postValue(ChamberMapper.toChamberListFromDoctor(doctorDTO));
    }


    public ObservableField<String> getName() {
        return name;
    }

    public void setPrescriptionCounts(List<Integer> prescriptionCounts) {
        this.prescriptionCounts = prescriptionCounts;
    }

    public LiveData<Boolean> getLoaded() {
        return loaded;
    }

    /**
     * Posted, so this can be called off the main thread.
     */
    public void setChamberCount(Integer chamberCount) {
        this.chamberCount.postValue(chamberCount);
    }

    public LiveData<List<Brand>> getProductBrandOptions() {
        return productBrandOptions;
    }

    public void setContactValues(List<String> contactValues) {
        this.contactValues = contactValues;
    }

    /**
     * Replaces the cached field with a fresh DoctorType.getAll() on every call.
     */
    public List<DoctorType> getDoctorTypeOptions() {
        this.doctorTypeOptions = DoctorType.getAll();
        return doctorTypeOptions;
    }

    public void setContactsSet(boolean contactsSet) {
        this.contactsSet = contactsSet;
    }

    public LiveData<ActivityEntity> getDraft() {
        return this.draft;
    }

    public LiveData<List<Segment>> getSegments() {
        return segments;
    }

    public void setContactIds(List<Long> contactIds) {
        this.contactIds = contactIds;
    }

    public LiveData<List<AccompanyEntry>> getDegrees() {
        return degrees;
    }

    /**
     * Posted, so this can be called off the main thread. Observers receive the value later on the
     * main thread.
     */
    public void setImages(List<DoctorImageDTO> images) {
        this.images.postValue(images);
    }

    public LiveData<List<AccompanyEntry>> getDesignations() {
        return designations;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setSubSegmentDtos(List<DoctorSubSegmentDTO> doctorSubSegmentList) {
        this.subSegmentDtos.setValue(doctorSubSegmentList);
    }

    public LiveData<List<AccompanyEntry>> getInstitutes() {
        return institutes;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setDoctorId(Long doctorId) {
        this.doctorId.setValue(doctorId);
    }

    public LiveData<DoctorClass> getDoctorClass() {
        return doctorClass;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public LiveData<List<Market>> getMarkets() {
        return markets;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public LiveData<List<AccompanyEntry>> getProductBrands() {
        return productBrands;
    }

    public void setName(String name) {
        this.name.set(name);
    }

    public LiveData<DoctorType> getDoctorType() {
        return doctorType;
    }

    public void setLoaded(Boolean loaded) {
        this.loaded.postValue(loaded);
    }

    public LiveData<List<AccompanyEntry>> getSpecialities() {
        return specialities;
    }

    public void setSegments(List<Segment> segments) {
        this.segments.postValue(segments);
    }

    public LiveData<List<SubSegment>> getSubSegments() {
        return subSegments;
    }

    public void setDegrees(List<AccompanyEntry> degrees) {
        this.degrees.postValue(degrees);
    }

    public LiveData<List<AccompanyEntry>> getSubSpecialities() {
        return subSpecialities;
    }

    public void setDesignations(List<AccompanyEntry> designations) {
        this.designations.postValue(designations);
    }

    public Integer getMaximumBrandCount() {
        return maximumBrandCount;
    }

    public void setInstitutes(List<AccompanyEntry> institutes) {
        this.institutes.postValue(institutes);
    }

    public LiveData<Boolean> getSaveEnabled() {
        return this.saveEnabled;
    }

    /**
     * Uses setValue, unlike most list setters here, so it must be called on the main thread.
     */
    public void setDoctorClass(DoctorClass doctorClass) {
        this.doctorClass.setValue(doctorClass);
    }

    public LiveData<List<District>> getSpecialityOptions() {
        return specialityOptions;
    }

    /**
     * Uses setValue, so this method and both callers, buildDoctorMarkets and
     * onMarketSelectionChanged, must run on the main thread.
     */
    public void setMarkets(List<Market> markets) {
        this.markets.setValue(markets);
    }

    public LiveData<List<SubSpeciality>> getSubSpecialityOptions() {
        return subSpecialityOptions;
    }

    /**
     * Sets the three lists together, matching what buildDoctorMarkets derives from a single entry
     * list.
     */
    public void onMarketSelectionChanged(List<Market> markets, List<DoctorCategory> categories, List<Integer>
            prescriptionCounts) {
        this.setMarkets(markets);
        this.setCategories(categories);
        this.setPrescriptionCounts(prescriptionCounts);
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public void setProductBrands(List<AccompanyEntry> productBrands) {
        this.productBrands.postValue(productBrands);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setDoctorType(DoctorType doctorType) {
        this.doctorType.setValue(doctorType);
    }

    public ObservableField<String> getWebsite() {
        return website;
    }

    public void setSpecialities(List<AccompanyEntry> specialities) {
        this.specialities.postValue(specialities);
    }


    public ObservableField<String> getSortOrder() {
        return sortOrder;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setSubSegments(List<SubSegment> subSegments) {
        this.subSegments.setValue(subSegments);
    }

    public LiveData<Long> getDraftId() {
        return draftId;
    }

    public void setSubSpecialities(List<AccompanyEntry> subSpecialities) {
        this.subSpecialities.postValue(subSpecialities);
    }

    public void setSaveEnabled(Boolean saveEnabled) {
        this.saveEnabled.postValue(saveEnabled);
    }

    // flags entries that are missing from the given list, then drops flagged entries without a mapping id
    public void onSubSpecialityOptionsChanged(List<SubSpeciality> subSpecialities) {
        // The entries are changed in place, so the list object held by subSpecialities is modified
        // before it is posted again.
        List<AccompanyEntry> entries = this.getSubSpecialities().getValue();
        if(CommonUtils.isNotEmpty(entries)) {
            for(AccompanyEntry entry : entries) {
                // Entries with no id are never flagged, and they stay in the list.
                if (entry == null || entry.getId() == null) {
                    continue;
                }
                boolean found = false;
                // When the given options are null or empty, every entry that has an id is flagged.
                if (CommonUtils.isNotEmpty(subSpecialities)) {
                    for (SubSpeciality subSpeciality : subSpecialities) {
                        if (subSpeciality == null) {
                            continue;
                        }
                        if (CommonUtils.isEqual(subSpeciality.getId(), entry.getId())) {
                            found = true;
                            break;
                        }
                    }
                }
                // The flag is only ever set here, never cleared. An entry flagged by an earlier
                // call stays flagged even if its id appears again.
                if (!found) {
                    entry.setDeleted(true);
                }
            }

            // Walks backward, so removing an element does not shift entries that have not been
            // visited yet.
            for(int index=entries.size()-1;index >= 0; --index) {
                AccompanyEntry entry = entries.get(index);
                // Example: entries [id 3 with mapping 10, id 5 with no mapping] and options [id
                // 7]. Both entries are flagged; id 5 is removed, and id 3 stays with deleted set
                // to true.
                if(entry != null && entry.getMappingId() == null && CommonUtils.isTrue(entry.getDeleted())) {
                    entries.remove(index);
                }
            }
        }
        // Posts the same, possibly shortened list, or null when there were no entries.
        this.setSubSpecialities(entries);
    }

    public boolean isContactsSet() {
        return contactsSet;
    }

    /**
     * The only writer of mode. Every mode change goes through updateSaveEnabled.
     */
    public void setMode(int mode) {
        this.mode = mode;
        this.updateSaveEnabled();
    }

    public List<Integer> getPrescriptionCounts() {
        return prescriptionCounts;
    }

    public void setDraftId(Long draftId) {
        this.draftId.postValue(draftId);
    }

    public LiveData<List<Chamber>> getDoctorChambers() {
        return doctorChambers;
    }

    public boolean isAddNamePrefix() {
        return addNamePrefix;
    }

    public LiveData<Integer> getChamberCount() {
        return chamberCount;
    }

    public boolean isAutoGenerateDoctorCode() {
        return autoGenerateDoctorCode;
    }

    public ObservableField<String> getDegreeText() {
        return degreeText;
    }

    public boolean isChamberOrInstituteRequired() {
        return chamberOrInstituteRequired;
    }

    public ObservableField<String> getFax() {
        return fax;
    }

    public boolean isChamberRequired() {
        return chamberRequired;
    }

    public List<String> getContactValues() {
        return contactValues;
    }

    public boolean isDegreeRequired() {
        return degreeRequired;
    }

    /**
     * Returns the live map itself, so changes made by the caller are seen by this view model.
     */
    public Map<Long, DoctorContactDTO> getContactMap() {
        return this.contactsByType;
    }

    public boolean isDesignationRequired() {
        return designationRequired;
    }

    public LiveData<List<ContactType>> getContactTypes() {
        return contactTypes;
    }

    public boolean isDistrictRequired() {
        return districtRequired;
    }

    public boolean isDivisionRequired() {
        return divisionRequired;
    }

    public LiveData<List<AcademicDegreeEntity>> getAcademicDegrees() {
        return academicDegrees;
    }

    public boolean isInstituteRequired() {
        return instituteRequired;
    }

    public ObservableField<String> getPhone() {
        return phone;
    }

    public boolean isBrandPriorityEnabled() {
        return brandHasPriority;
    }

    public ObservableField<String> getAddress() {
        return address;
    }

    public boolean isProductBrandRequired() {
        return productBrandRequired;
    }

    public LiveData<Doctor> getDoctor() {
        return this.doctor;
    }

    public boolean isSpecialityRequired() {
        return specialityRequired;
    }

    public List<DoctorCategory> getCategories() {
        return categories;
    }

    public boolean isThanaRequired() {
        return thanaRequired;
    }

    public LiveData<List<DoctorDesignation>> getDesignationOptions() {
        return this.designationOptions;
    }

    public boolean isUnionRequired() {
        return unionRequired;
    }

    public LiveData<List<DoctorImageDTO>> getDoctorImages() {
        return images;
    }

    public boolean isSingleMarket() {
        return singleMarketAssigned;
    }

    public LiveData<List<DoctorImageType>> getImageTypes() {
        return this.imageTypes;
    }

    public boolean isSingleSpeciality() {
        return singleSpeciality;
    }

    public LiveData<List<DoctorCategoryEntry>> getDoctorMarkets() {
        return doctorMarkets;
    }

    /**
     * Each call attaches three more sources, one each for the doctor, its markets and its
     * chambers. None is ever removed here, so calling again for another id leaves the earlier
     * sources attached.
     */
    public void onDoctorIdChanged(Long doctorId) {
        // The doctor, its markets and its chambers each come from a different source: the doctor
        // cache, the doctor repository and the detail cache. Each source posts into its own
        // mediator.
        DoctorCache doctorCache = DoctorCache.getInstance(database);
        this.doctor.addSource(doctorCache.getDoctor(doctorId),
                this.doctor::postValue);
        DoctorRepository doctorRepository = DoctorRepository.getInstance(database);
        this.doctorMarkets.addSource(doctorRepository.getById(doctorId), this.doctorMarkets::postValue);
        DoctorDetailCache doctorDetailCache = DoctorDetailCache.getInstance(database);
        this.doctorChambers.addSource(doctorDetailCache.getDoctorDetails(doctorId), this.doctorChambers::postValue);
    }

    public LiveData<List<DoctorSubSegmentDTO>> getDoctorSubSegments() {

        return this.subSegmentDtos;
    }

    /**
     * Like onDoctorIdChanged, each call adds a source that is never removed here.
     */
    public void onDraftIdChanged(Long doctorId) {
        // The argument is passed to ActivityRepository.getById, and whatever that source emits is
        // posted to draft.
        ActivityRepository activityRepository = ActivityRepository.getInstance(database);
        this.draft.addSource(activityRepository.getById(doctorId),
                this.draft::postValue);
    }

    public MutableLiveData<String> getCode() {
        return code;
    }

    public MutableLiveData<String> getDivision() {
        return division;
    }

    public MutableLiveData<String> getDistrict() {
        return district;
    }

    public MutableLiveData<String> getThana() {
        return thana;
    }

    public MutableLiveData<String> getUnion() {
        return union;
    }

    public MutableLiveData<String> getRemarks() {
        return remarks;
    }

    public MutableLiveData<String> getHobby() {
        return hobby;
    }

    public MutableLiveData<String> getYearlyBusinessCapacity() {
        return yearlyBusinessCapacity;
    }

    /**
     * Read after a fetch to decide whether to navigate back.
     */
    public boolean isSubmitted() {
        return submitted;
    }

    /**
     * A plain field, not LiveData, so changing it notifies no observer.
     */
    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }
}
