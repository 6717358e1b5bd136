/*
 * Holds the state for showing one chemist's detail together with its segment groups, plus segment
 * and sub-segment lists and two permission flags. loadDetail wires the cached chemist record and
 * its address entities from the database into the two mediators. onSegmentGroupsLoaded turns those
 * entities into SubSegment models and publishes them on subSegments. Segments, sub-segments and
 * the selected id are set from outside through the setters.
 */
package app.chemist2;

import model.ChemistAddressEntity;
import app.entity.Customer;
import model.Segment;
import model.SubSegment;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.mapper.ChemistSubSegmentMapper;
import app.menu.PermissionUtil;
import app.repository.ChemistAddressRepository;
import app.repository.ChemistCacheRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import app.enums.Permission;

public class SegmentFilterViewModel extends AndroidViewModel {

    private MutableLiveData<Long> selectedId = new MutableLiveData<>();
    private MediatorLiveData<Customer> detail = new MediatorLiveData<>();
    private final MutableLiveData<List<Segment>> segments = new MutableLiveData<>();
    private final MutableLiveData<List<SubSegment>> subSegments = new MutableLiveData<>();
    private final MediatorLiveData<List<ChemistAddressEntity>> segmentGroups = new MediatorLiveData<>();
    /**
     * Read once from the permission check at construction and not refreshed afterwards.
     */
    private boolean segmentEnabled;
    private boolean subSegmentEnabled;
    private final AppDatabase database;

    public SegmentFilterViewModel(@NonNull Application application) {
        super(application);
        this.loadPermissions(application.getApplicationContext());
        database = ((DalveNoApplication) application).getDatabase();
    }

    private void loadPermissions(Context context) {
        segmentEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_SEGMENT);
        subSegmentEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_SUB_SEGMENT);
    }

    public LiveData<Customer> getDetail() {
        return detail;
    }

    public LiveData<Long> getSelectedId() {
        return selectedId;
    }

    public LiveData<List<Segment>> getSegments() {
        return segments;
    }

    public LiveData<List<SubSegment>> getSubSegments() {
        return subSegments;
    }

    public LiveData<List<ChemistAddressEntity>> getSegmentGroups() {
        return segmentGroups;
    }

    public boolean isSegmentEnabled() {
        return segmentEnabled;
    }

    public boolean isSubSegmentEnabled() {
        return subSegmentEnabled;
    }

    /**
     * Each call adds new sources to both mediators and none are removed, so sources from earlier
     * ids keep feeding the same outputs. A mediator only pulls from its sources while it has an
     * active observer.
     */
    public void loadDetail(Long id) {
        ChemistCacheRepository repository = ChemistCacheRepository.getInstance(database);
        // Mediator source callbacks run on the main thread, so setValue works here. The
        // segment-group source uses postValue instead, which delivers on a later main-thread pass.
        detail.addSource(repository.getById(id), detail::setValue);
        ChemistAddressRepository chemistAddressRepository = ChemistAddressRepository.getInstance(database);
        segmentGroups.addSource(chemistAddressRepository.getById(id), segmentGroups::postValue);
    }

    public void onSegmentGroupsLoaded(List<ChemistAddressEntity> segmentGroups) {
        // Converts the entities through the mapper and posts the result, so the list reaches
        // observers on a later main-thread pass.
        setSubSegments(ChemistSubSegmentMapper.toModelList(segmentGroups));
    }

    public void setSelectedId(Long id) {
        // Only posted; nothing in this class reads it back.
        selectedId.postValue(id);
    }

    public void setSegments(List<Segment> segments) {
        this.segments.postValue(segments);
    }

    public void setSubSegments(List<SubSegment> subSegments) {
        this.subSegments.postValue(subSegments);
    }
}
