package app.expense;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.filter.OrderModel;
import app.util.SingleLiveEvent;

/**
 * Activity-scoped state shared by the claim list and its filter dialog. The dialog sets the filter
 * before applyRequested, so an observer of the flag finds the new filter.
 */
public class ExpenseClaimListFilterStateViewModel extends ViewModel {
  private SingleLiveEvent<OrderModel> filter = new SingleLiveEvent<>();
  private androidx.lifecycle.MutableLiveData<Boolean> applyRequested = new androidx.lifecycle.MutableLiveData<>();
  private androidx.lifecycle.MutableLiveData<Boolean> resetRequested = new androidx.lifecycle.MutableLiveData<>();
  /**
   * Unlike the summary state model, this one also carries a clear request alongside apply and
   * reset.
   */
  private androidx.lifecycle.MutableLiveData<Boolean> clearRequested = new androidx.lifecycle.MutableLiveData<>();

  /**
   * Gets reset requested event
   *
   * @return reset requested event
   */
  public LiveData<Boolean> getResetRequested() {
    return resetRequested;
  }

  /**
   * Gets apply requested event
   *
   * @return apply requested event
   */
  public LiveData<Boolean> getApplyRequested() {
    return applyRequested;
  }

  /**
   * Gets filter
   *
   * @return filter
   */
  public LiveData<OrderModel> getFilter() {
    return filter;
  }

  /**
   * Gets clear requested
   *
   * @return clear requested
   */
  public LiveData<Boolean> getClearRequested() {
    return clearRequested;
  }

  /**
   * Sets reset requested
   *
   * @param value new value
   */
  public void setResetRequested(Boolean value) {
    resetRequested.postValue(value);
  }

  /**
   * Sets apply requested
   *
   * @param value new value
   */
  public void setApplyRequested(Boolean value) {
    applyRequested.postValue(value);
  }

  /**
   * Sets filter
   *
   * @param value new value
   */
  public void setFilter(OrderModel value) {
    filter.setValue(value);
  }

  /**
   * Sets clear requested
   *
   * @param value new value
   */
  public void setClearRequested(Boolean value) {
    clearRequested.postValue(value);
  }
}
