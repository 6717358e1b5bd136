/*
 * Holds the leave accounts that LeaveReportFragment charts, as LiveData it observes. The setter
 * posts, so the loader's result can be delivered from any thread.
 */
package leave;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.LeaveAccountDTO;

import java.util.List;

public class LeaveReportViewModel extends ViewModel {
  private final MutableLiveData<List<LeaveAccountDTO>> leaveAccountsData =
      new MutableLiveData<>();

  public MutableLiveData<List<LeaveAccountDTO>>
      getLeaveAccounts() {
    return leaveAccountsData;
  }

  public void setLeaveAccounts(List<LeaveAccountDTO> leaveAccounts) {
    // postValue delivers on the main thread later; if several posts happen before delivery, only
    // the last value reaches observers.
    leaveAccountsData.postValue(leaveAccounts);
  }
}
