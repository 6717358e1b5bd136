/*
 * Supplies the doctor list screen with one MediatorLiveData of DetailBundle items fed from two
 * kinds of source. applyFilter turns a ProfileModel into one of two loads. One is a local cache
 * search attached as the mediator's single search source. The other, for waiting-for-approval, is
 * a paged server load whose pages are saved to the cache and appended to the current list. The
 * count and sub-segment LiveData come from repositories at construction. The loading and empty
 * flags follow the selected tab position.
 */
package app.doctor.filter;

import app.doctor.PagedDoctorLoader;
import app.filter.ProfileModel;
import app.mapper.SavedDoctorMapper;
import app.mapper.DoctorEntityMapper;
import entity.ActivityEntity;
import app.model.DetailBundle;
import model.SubSegment;
import app.repository.ActivityRepository;
import app.repository.DoctorCache;
import app.util.CommonUtils;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.DoctorListResponseData;

import app.task.EmptyResult;
import app.task.TaskResult;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;

public class DoctorListViewModel extends AndroidViewModel {
  private DoctorCache doctorRepository;
  private ActivityRepository segmentRepository;
  private LiveData<List<ActivityEntity>> subSegments;
  private PagedDoctorLoader loader;
  /**
   * A null value means the list has been cleared before a new load. Search results and server
   * pages are both delivered through this one LiveData.
   */
  private MediatorLiveData<List<DetailBundle>> doctors = new MediatorLiveData<>();
  /**
   * Kept so the current search source can be detached before another source or a server load takes
   * over.
   */
  private LiveData<List<DetailBundle>> searchResults;

  private MutableLiveData<Boolean> loading = new MutableLiveData<>();
  private MutableLiveData<Boolean> empty = new MutableLiveData<>();
  private LiveData<Integer> doctorCount;

  public DoctorListViewModel(Application application) {
    super(application);
    doctors.setValue(null);
    // -- Doctor Cache --
    DalveNoApplication app = (DalveNoApplication) getApplication();
    AppDatabase db = app.getDatabase();
    doctorRepository = DoctorCache.getInstance(db);
    // -- Get Doctor Count --
    doctorCount = doctorRepository.getDoctorCount();
    // -- Get SubSegments --
    segmentRepository = ActivityRepository.getInstance(db);
    subSegments = segmentRepository.getAll();
  }

  private void startLoading(Context context, ProfileModel filter) {
    // Detaching the cache search first stops its emissions from overwriting the server pages.
    // Clearing the value makes the first page start a new list instead of being appended to old
    // results.
    removeSearchSource();
    doctors.setValue(null);
    // -- Create Loader --
    loader = new PagedDoctorLoader(context, this::onResponse);
    loader.setFilter(filter);
    loader.setPage(-1);
    loader.setPageSize(100);
    // -- Load First Page --
    loadNextPage();
  }

  private void onResponse(TaskResult result) {
    try {
      // -- An empty result counts as failure --
      if (result.getData() instanceof EmptyResult) {
        // Throwing sends an EmptyResult straight to the catch, leaving the list and the cache
        // unchanged.
        throw new Exception();
      }
      DoctorListResponseData responseData = (DoctorListResponseData) result.getData();
      if (responseData != null) {
        List<DoctorDTO> items = responseData.getContent();
        // Each page is written to the doctor cache before it is mapped for display.
        doctorRepository.saveDoctors(items);
        List<DetailBundle> list = DoctorEntityMapper.toDoctorEntryList(items);
        // Pages accumulate. For example, 100 current items plus a new page of 100 gives 200. When
        // the value is null, as right after startLoading, the page alone becomes the list.
        List<DetailBundle> current = doctors.getValue();
        if (current != null) {
          List<DetailBundle> merged = new ArrayList<>(current);
          merged.addAll(list);
          list = merged;
        }
        doctors.setValue(list);
        // The server's last flag is true while a further page follows.
        if (CommonUtils.isTrue(responseData.getLast())) {
          // The same loader is reused, so pages keep chaining until the flag is no longer true or
          // a response fails.
          loadNextPage();
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void fetchDoctors(Boolean approved, Long categoryId, Long marketId, Boolean active, List<SubSegment> subSegmentIdList, Boolean member) {
    LiveData<List<DetailBundle>> results =
        doctorRepository.searchDoctors(categoryId, approved, marketId, active, subSegmentIdList, member);
    // Each call replaces the previous search source on the mediator.
    removeSearchSource();
    searchResults = results;
    // The mediator forwards every emission of the search, so the list follows later cache changes
    // until the source is removed.
    doctors.addSource(results, doctors::setValue);
  }

  private void removeSearchSource() {
    if (searchResults != null) {
      doctors.removeSource(searchResults);
      searchResults = null;
    }
  }

  private void loadNextPage() {
    // This relies on the loader built in startLoading, so it must only run after that.
    loader.reset();
    loader.execute();
  }

  public LiveData<List<DetailBundle>> getDoctors() {
    return doctors;
  }

  public LiveData<Boolean> getEmpty() {
    return empty;
  }

  public LiveData<Boolean> getLoading() {
    return loading;
  }

  public LiveData<Integer> getDoctorCount() {
    return doctorCount;
  }

  public LiveData<List<ActivityEntity>> getSubSegments() {
    return subSegments;
  }

  public void applyFilter(Context context, ProfileModel filter) {
    // -- NULL Filter --
    if (filter == null) {
      // A null filter leaves the current list and sources untouched.
      return;
    }
    // -- Get Data --
    String name = filter.getName();
    Long marketId = filter.getStatus() != null ? filter.getStatus().getId() : null;
    Boolean active = filter.getActive();
    Boolean member = filter.getCustomer() != null ? filter.getCustomer().getValue() : null;
    Boolean approved = null;
    // -- Check Name --
    if (CommonUtils.isEqual(name, ApprovalStatus.APPROVED.getName())) {
      approved = true;
    } else if (CommonUtils.isEqual(name, ApprovalStatus.PENDING.getName())) {
      approved = null;
    } else {
      // -- Waiting doctors come from the server, other statuses load nothing --
      if (CommonUtils.isEqual(name, ApprovalStatus.WAITING_FOR_APPROVAL.getName())) {
        startLoading(context, filter);
      }
      return;
    }
    Long categoryId = filter.getNumber();
    List<SubSegment> subSegments = filter.getGuests();
    fetchDoctors(approved, categoryId, marketId, active, subSegments, member);
  }

  public void loadSubSegments() {
    // Replaces the list with the current sub-segment entities mapped to DetailBundle. A search
    // source still attached can overwrite this on its next emission.
    List<DetailBundle> list = SavedDoctorMapper.toModelList(this.subSegments.getValue());
    doctors.setValue(list);
  }

  public void onTabChanged(int position) {
    // Position 5 turns loading on and position 4 turns empty on. For example, position 4 gives
    // loading false and empty true, and any other position clears both.
    setLoading(position == 5);
    setEmpty(position == 4);
  }

  public void setEmpty(Boolean empty) {
    // postValue lets this be called from a background thread. Observers see the value later, on
    // the main thread.
    this.empty.postValue(empty);
  }

  public void setLoading(Boolean loading) {
    this.loading.postValue(loading);
  }
}
