/*
 * Backs the filter dialog with three fixed approval statuses, together with name and display lists
 * built from them in the same order. It exposes the doctor categories LiveData from the repository
 * and the editable filter held in a SingleLiveEvent. The dialog maps spinner positions back
 * through these lists, so their order must stay aligned.
 */
package app.doctor.filter;

import app.filter.ProfileModel;
import model.DoctorCategory;
import app.util.SingleLiveEvent;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import app.repository.DoctorCategoryRepository;

import enums.ApprovalStatus;
import enums.Customer;

public class DoctorFilterViewModel extends AndroidViewModel {

  private List<String> statusNames;
  private List<String> statusDisplayNames;
  private LiveData<List<DoctorCategory>> segments;
  /**
   * setFilter uses setValue, so replacing the filter must happen on the main thread. Field setters
   * called on the held object do not notify observers.
   */
  private SingleLiveEvent<ProfileModel> filterLiveData = new SingleLiveEvent<>();
  private List<ApprovalStatus> statuses = new ArrayList<>();
  private List<Customer> designations = new ArrayList<>();

  public DoctorFilterViewModel(@NonNull Application application) {
    super(application);
    // -- Set Statuses --
    statuses.add(ApprovalStatus.APPROVED);
    statuses.add(ApprovalStatus.PENDING);
    statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
    statusNames = ApprovalStatus.getNameList(statuses);
    statusDisplayNames = ApprovalStatus.getDisplayList(statuses);
    // -- Get Segments --
    DalveNoApplication app = (DalveNoApplication) application;
    // Categories are requested once per ViewModel instance. Later changes arrive through the
    // returned LiveData.
    segments = DoctorCategoryRepository.getInstance(app.getDatabase()).findAll();
  }

  public List<String> getStatusDisplayNames() {
    return statusDisplayNames;
  }

  public List<ApprovalStatus> getStatuses() {
    return statuses;
  }

  public List<String> getStatusNames() {
    return statusNames;
  }

  public LiveData<List<DoctorCategory>> getSegments() {
    return segments;
  }

  public LiveData<ProfileModel> getFilter() {
    return filterLiveData;
  }

  public List<Customer> getAllDesignations() {
    // Each call replaces the field with a fresh Customer.getAll() result, and the dialog keeps the
    // returned list for its position lookups.
    designations = Customer.getAll();
    return designations;
  }

  public void setFilter(ProfileModel filter) {
    filterLiveData.setValue(filter);
  }
}
