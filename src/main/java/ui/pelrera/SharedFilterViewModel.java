/*
 * Carries the filter and three boolean events between screens that share this view model. The
 * filter is set with setValue, so it must be set on the main thread. The reset, dismiss and apply
 * events use postValue, so they can be sent from any thread and are delivered on the main thread.
 */
package ui.pelrera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.SaleModel;
import app.util.SingleLiveEvent;

/**
 * View model for ta da claim filter dialog
 */
public class SharedFilterViewModel extends ViewModel {

    /**
     * Held in a SingleLiveEvent rather than a plain MutableLiveData, but exposed as LiveData.
     */
    private SingleLiveEvent<SaleModel> filterData = new SingleLiveEvent<>();
    private MutableLiveData<Boolean> resetEvent = new MutableLiveData<>();
    private MutableLiveData<Boolean> dismissEvent = new MutableLiveData<>();
    private MutableLiveData<Boolean> applyEvent = new MutableLiveData<>();

    public LiveData<Boolean> getResetEvent() {
        return resetEvent;
    }

    public LiveData<Boolean> getApplyEvent() {
        return applyEvent;
    }

    public LiveData<SaleModel> getFilterData() {
        return filterData;
    }

    public LiveData<Boolean> getDismissEvent() {
        return dismissEvent;
    }

    public void setResetEvent(Boolean value) {
        resetEvent.postValue(value);
    }

    public void setApplyEvent(Boolean value) {
        applyEvent.postValue(value);
    }

    public void setFilter(SaleModel model) {
        filterData.setValue(model);
    }

    public void setDismissEvent(Boolean value) {
        dismissEvent.postValue(value);
    }
}
