/*
 * Shares filter state between the filter dialog and the activity that hosts it. The dialog obtains
 * this view model at activity scope. The filter is a plain field that notifies no one, so a change
 * is signalled by posting the apply or reset event after setting the field.
 */
package app.synorio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.GuestModel;

public class FilterStateViewModel extends ViewModel {

  /**
   * Read by the dialog when it opens, to seed its working copy. It is written when Apply is
   * pressed.
   */
  private GuestModel filter;
  private final MutableLiveData<Boolean> applyEvent = new MutableLiveData<>();
  private final MutableLiveData<Boolean> resetEvent = new MutableLiveData<>();

  public LiveData<Boolean> getResetEvent() {
    return resetEvent;
  }

  public LiveData<Boolean> getApplyEvent() {
    return applyEvent;
  }

  public GuestModel getFilter() {
    return filter;
  }

  public void setResetEvent(Boolean event) {
    resetEvent.postValue(event);
  }

  public void setApplyEvent(Boolean event) {
    applyEvent.postValue(event);
  }

  public void setFilter(GuestModel filter) {
    this.filter = filter;
  }
}
