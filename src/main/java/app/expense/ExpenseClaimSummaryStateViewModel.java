package app.expense;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.filter.AppointmentModel;
import app.util.SingleLiveEvent;

/**
 * Activity-scoped hand-off between the summary filter dialog and the screen that opens it. The
 * dialog writes the filter first and then sets applyRequested to true.
 */
public class ExpenseClaimSummaryStateViewModel extends ViewModel {
  private SingleLiveEvent<AppointmentModel> filter = new SingleLiveEvent<>();
  private androidx.lifecycle.MutableLiveData<Boolean> applyRequested = new androidx.lifecycle.MutableLiveData<>();
  private androidx.lifecycle.MutableLiveData<Boolean> resetRequested = new androidx.lifecycle.MutableLiveData<>();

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
  public LiveData<AppointmentModel> getFilter() {
    return filter;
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
  public void setFilter(AppointmentModel value) {
    filter.setValue(value);
  }
}
