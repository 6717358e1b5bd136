/*
 * Holds one expense claim as observable LiveData that survives configuration changes; setClaim
 * uses setValue, so it must be called on the main thread.
 */
package app.expense;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ExpenseClaimDTO;

public class ExpenseClaimDetailViewModel extends ViewModel {
  private androidx.lifecycle.MutableLiveData<ExpenseClaimDTO> claim = new androidx.lifecycle.MutableLiveData<>();

  /**
   * Gets claim
   *
   * @return claim
   */
  public LiveData<ExpenseClaimDTO> getClaim() {
    return claim;
  }

  /**
   * Sets claim
   *
   * @param value new value
   */
  public void setClaim(ExpenseClaimDTO value) {
    claim.setValue(value);
  }
}
