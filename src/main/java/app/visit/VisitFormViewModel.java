/*
 * Keeps the state of a visit form: the chosen chemist or site, the visit type and the values of
 * its fields, location readings, duration and a note. populate copies an existing VisitDTO into
 * this state. loadChemist, loadSite and loadFields each swap the repository LiveData that feeds a
 * MediatorLiveData, so the screen observes one stable object while the queried id changes.
 * sourceType chooses which visit types are queried. Field values and their record ids are kept in
 * two maps keyed by VisitTypeEntity.
 */
package app.visit;

import app.entity.Customer;
import app.entity.SiteEntity;
import app.entity.VisitTypeEntity;
import app.entity.VisitTypeSyncEntity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.mapper.VisitTypeMapper;
import app.mapper.VisitTypeSyncMapper;

import app.menu.FilePicker;

import app.repository.ChemistCacheRepository;
import app.repository.SiteCacheRepository;
import app.repository.VisitTypeRepository;
import app.repository.VisitTypeSyncRepository;

import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.enums.FieldType;

import app.model.Attachment;
import app.model.ClaimSearchFilter;

public class VisitFormViewModel extends AndroidViewModel {
    private AppDatabase database;

    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private int mode = 0;
    /**
     * 0 lists all visit types, 1 only active ones and 2 only inactive ones, as chosen in
     * updateVisitTypes.
     */
    private int sourceType = 0;
    private MutableLiveData<Long> chemistId = new MutableLiveData<>();
    private MediatorLiveData<Customer> chemistDetail = new MediatorLiveData<>();
    private LiveData<Customer> chemistSource;
    private MutableLiveData<Long> siteId = new MutableLiveData<>();
    private MediatorLiveData<SiteEntity> siteDetail = new MediatorLiveData<>();
    private LiveData<SiteEntity> siteSource;
    /**
     * Posted as true by populate when an existing visit is copied into the form.
     */
    private MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    /**
     * Replaced rather than updated when sourceType changes, so it is a different LiveData object
     * after each setSourceType.
     */
    private LiveData<List<VisitTypeSyncEntity>> visitTypes;
    private MutableLiveData<VisitTypeSyncEntity> visitType = new MutableLiveData<>();
    private MediatorLiveData<List<VisitTypeEntity>> fieldList = new MediatorLiveData<>();
    private LiveData<List<VisitTypeEntity>> fieldSource;
    private Long visitId;
    /**
     * populate does not touch latitude or longitude; it fills only the check-in and check-out
     * coordinates.
     */
    private Double latitude;
    private Double longitude;
    private Double checkInLatitude;
    private Double checkInLongitude;
    private Double checkOutLatitude;
    private Double checkOutLongitude;
    private Integer duration;
    /**
     * Holds a ClaimSearchFilter for image fields, an Attachment for file fields and a String for
     * every other type, as built in populate. Lookups go through VisitTypeEntity's equals and
     * hashCode, so getFieldValue finds a value only for a key equal to the stored one.
     */
    private Map<VisitTypeEntity, Object> fieldValues = new HashMap<>();
    /**
     * Maps a field to the id of its VisitFieldDTO, the saved value record, using the same keys as
     * fieldValues.
     */
    private Map<VisitTypeEntity, Long> fieldIds = new HashMap<>();
    private final ObservableField<String> note = new ObservableField<>();

    public VisitFormViewModel(@NonNull Application application) {
        super(application);
        // The Application must be a DalveNoApplication or this cast throws; the database it
        // returns backs every repository used here.
        this.database = ((DalveNoApplication) application).getDatabase();
        // Starts with all visit types, the same query that updateVisitTypes picks for the default
        // sourceType 0.
        visitTypes = VisitTypeSyncRepository.getInstance(database).findAll();
    }

    /**
     * Assigns a new LiveData instead of feeding the old one, so a caller must call getVisitTypes
     * again after setSourceType to receive the query chosen here.
     */
    private void updateVisitTypes() {
        VisitTypeSyncRepository repository = VisitTypeSyncRepository.getInstance(database);
        if (sourceType == 1) visitTypes = repository.findActive();
        else if (sourceType == 2) visitTypes = repository.findInactive();
        else visitTypes = repository.findAll();
    }

    public LiveData<List<VisitTypeSyncEntity>> getVisitTypes() {
        return visitTypes;
    }

    public void loadChemist(Long id) {
        ChemistCacheRepository repository = ChemistCacheRepository.getInstance(database);
        LiveData<Customer> source = repository.getById(id);
        // Each call replaces the earlier source, so only the last id loaded writes to
        // chemistDetail.
        if (chemistSource != null) chemistDetail.removeSource(chemistSource);
        chemistSource = source;
        chemistDetail.addSource(source, chemistDetail::setValue);
    }

    public void loadSite(Long id) {
        SiteCacheRepository repository = SiteCacheRepository.getInstance(database);
        LiveData<SiteEntity> source = repository.findById(id);
        // Unlike loadChemist, results are posted, so they reach observers on a later main-thread
        // pass. Each call replaces the earlier source.
        if (siteSource != null) siteDetail.removeSource(siteSource);
        siteSource = source;
        siteDetail.addSource(source, siteDetail::postValue);
    }

    public void loadFields(VisitTypeSyncEntity visitType) {
        // A null visit type still runs the query, with a null parent id.
        Long parentId = visitType != null ? visitType.getId() : null;
        VisitTypeRepository repository = VisitTypeRepository.getInstance(database);
        LiveData<List<VisitTypeEntity>> source = repository.findByParentId(parentId);
        // Detaching the previous source stops an earlier query from writing into the field list
        // once a newer visit type is loaded.
        if (fieldSource != null) fieldList.removeSource(fieldSource);
        fieldSource = source;
        fieldList.addSource(source, fieldList::postValue);
    }

    /**
     * Copies a saved visit into the form. The LiveData-backed values (loaded, chemistId, siteId
     * and visitType) are posted and reach observers later, while the plain fields are set at once.
     */
    public void populate(VisitDTO visit) {
        // A null visit leaves every value unchanged.
        if (visit == null) return;
        setLoaded(true);
        setVisitId(visit.getId());
        BaseEntityDTO chemist = visit.getChemist();
        if (chemist != null) {
            // When a visit has both a chemist and a site, the site branch runs last and sourceType
            // ends at 2. Each setSourceType call also re-runs the visit type query.
            setSourceType(1);
            setChemistId(chemist.getId());
        }
        BaseEntityDTO site = visit.getSite();
        if (site != null) {
            setSourceType(2);
            setSiteId(site.getId());
        }
        VisitTypeSyncEntity visitTypeEntity = VisitTypeSyncMapper.map(visit.getVisitType());
        setVisitType(visitTypeEntity);
        List<VisitFieldDTO> fieldDTOList = visit.getFieldList();
        if (CommonUtils.isNotEmpty(fieldDTOList)) {
            for (VisitFieldDTO fieldDTO : fieldDTOList) {
                if (fieldDTO != null) {
                    // A null field entity is still stored, under the null key that HashMap
                    // accepts, and its value falls to the plain string branch because its type is
                    // then null.
                    VisitTypeEntity fieldEntity = VisitTypeMapper.map(fieldDTO.getField());
                    Long fieldValueId = fieldDTO.getId();
                    putFieldId(fieldEntity, fieldValueId);
                    String fieldType = fieldEntity != null ? fieldEntity.getType() : null;
                    Object fieldValue;
                    if (CommonUtils.isEqual(fieldType, FieldType.IMAGE.getName())) {
                        ClaimSearchFilter image = new ClaimSearchFilter();
                        // Keeps both the id parsed from the value URL and the URL itself.
                        image.setId(FilePicker.parseIdFromUrl(fieldDTO.getValue()));
                        image.setUrl(fieldDTO.getValue());
                        fieldValue = image;
                    } else if (CommonUtils.isEqual(fieldType, FieldType.FILE.getName())) {
                        Attachment attachment = new Attachment();
                        attachment.setId(FilePicker.parseIdFromUrl(fieldDTO.getValue()));
                        attachment.setUrl(fieldDTO.getValue());
                        attachment.setDescription(CommonUtils.safeString(fieldDTO.getFieldDescription()));
                        fieldValue = attachment;
                    } else fieldValue = CommonUtils.safeString(fieldDTO.getValue());
                    putFieldValue(fieldEntity, fieldValue);
                }
            }
        }
        // note is an ObservableField, so a bound view sees this change immediately, unlike the
        // posted LiveData values.
        setNote(visit.getNote());
        setCheckInLatitude(visit.getCheckInLatitude());
        setCheckInLongitude(visit.getCheckInLongitude());
        setCheckOutLatitude(visit.getCheckOutLatitude());
        setCheckOutLongitude(visit.getCheckOutLongitude());
        setDuration(visit.getDuration());
    }

    public void setCheckInLatitude(Double checkInLatitude) {
        this.checkInLatitude = checkInLatitude;
    }

    public void setCheckInLongitude(Double checkInLongitude) {
        this.checkInLongitude = checkInLongitude;
    }

    public void setCheckOutLatitude(Double checkOutLatitude) {
        this.checkOutLatitude = checkOutLatitude;
    }

    public void setCheckOutLongitude(Double checkOutLongitude) {
        this.checkOutLongitude = checkOutLongitude;
    }

    public void setChemistId(Long id) {
        // Posted, so getChemistId().getValue() still returns the old id until the main thread
        // delivers the new one.
        this.chemistId.postValue(id);
    }

    public void setNote(String note) {
        this.note.set(note);
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void putFieldId(VisitTypeEntity field, Long value) {
        // A second call with an equal key replaces the earlier id.
        fieldIds.put(field, value);
    }

    public void putFieldValue(VisitTypeEntity field, Object value) {
        fieldValues.put(field, value);
    }

    public void setVisitId(Long visitId) {
        this.visitId = visitId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setVisitType(VisitTypeSyncEntity visitType) {
        this.visitType.postValue(visitType);
    }

    public void setSiteId(Long siteId) {
        this.siteId.postValue(siteId);
    }

    /**
     * Changing the source also re-runs the visit type query through updateVisitTypes.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
        updateVisitTypes();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLoaded(Boolean loaded) {
        this.loaded.postValue(loaded);
    }

    public Double getCheckInLatitude() {
        return this.checkInLatitude;
    }

    public Double getCheckInLongitude() {
        return this.checkInLongitude;
    }

    public Double getCheckOutLatitude() {
        return this.checkOutLatitude;
    }

    public Double getCheckOutLongitude() {
        return this.checkOutLongitude;
    }

    public LiveData<Customer> getChemistDetail() {
        return chemistDetail;
    }

    public LiveData<Long> getChemistId() {
        return chemistId;
    }

    public ObservableField<String> getNote() {
        return note;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Returns null when no id is stored for this field, for example a field that was not in the
     * populated visit.
     */
    public Long getFieldId(VisitTypeEntity field) {
        return this.fieldIds.get(field);
    }

    public Object getFieldValue(VisitTypeEntity field) {
        return this.fieldValues.get(field);
    }

    public Long getVisitId() {
        return visitId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public LiveData<VisitTypeSyncEntity> getVisitType() {
        return visitType;
    }

    public LiveData<SiteEntity> getSiteDetail() {
        return siteDetail;
    }

    public LiveData<Long> getSiteId() {
        return siteId;
    }

    public int getMode() {
        return mode;
    }

    public int getSourceType() {
        return sourceType;
    }

    public LiveData<Boolean> getLoaded() {
        return loaded;
    }

    public LiveData<List<VisitTypeEntity>> getFieldList() {
        return fieldList;
    }
}
