/*
 * Supplies the leave list filter dialog with the filter being edited, the fixed set of approval
 * statuses offered in its status spinner, and the leave types read from the local database. The
 * status list, its names and its display names are built once in the constructor in the same
 * order, so a spinner position is an index into all three.
 */
package leave;

import model.MarketAmount;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.QueryDateProductFilter;
import app.repository.UserRoleLevelRepository;
import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;

public class LeaveFilterViewModel extends AndroidViewModel {
  /**
   * Working copy of the filter; the dialog fills it from the shared model and writes status, type
   * and dates into the held object.
   */
  private SingleLiveEvent<QueryDateProductFilter> filterData = new SingleLiveEvent<>();
  /**
   * Order matters: position 0 is ALL, and the dialog maps a spinner position straight back to an
   * entry here.
   */
  private List<ApprovalStatus> statusList = new ArrayList<>();
  private List<String> statusNames;
  private List<String> statusDisplayNames;
  private final LiveData<List<MarketAmount>> leaveTypesData;

  public List<String> getStatusDisplayNames() {
    return statusDisplayNames;
  }

  public List<ApprovalStatus> getStatusList() {
    return statusList;
  }

  public List<String> getStatusNames() {
    return statusNames;
  }

  public LiveData<QueryDateProductFilter> getFilter() {
    return filterData;
  }

  public LiveData<List<MarketAmount>> getLeaveTypes() {
    return leaveTypesData;
  }

  public void setFilter(QueryDateProductFilter filter) {
    this.filterData.setValue(filter);
  }

  public LeaveFilterViewModel(@NonNull Application application) {
    super(application);
    statusList.add(ApprovalStatus.ALL);
    statusList.add(ApprovalStatus.APPROVED);
    statusList.add(ApprovalStatus.PENDING);
    statusList.add(ApprovalStatus.WAITING_FOR_APPROVAL);
    statusList.add(ApprovalStatus.REJECTED);
    // Both lists are derived from statusList after it is filled, which keeps their indices aligned
    // with it.
    statusNames = ApprovalStatus.getNameList(statusList);
    statusDisplayNames = ApprovalStatus.getDisplayList(statusList);
    // Requires the app's Application to be a DalveNoApplication. The leave types are looked up
    // once, when the view model is built.
    DalveNoApplication dalveNoApplication = (DalveNoApplication) application;
    // Stored once; the dialog observes this LiveData and rebuilds the leave-type spinner each time
    // it emits.
    leaveTypesData = UserRoleLevelRepository.getInstance(dalveNoApplication.getDatabase()).findAll();
  }
}
