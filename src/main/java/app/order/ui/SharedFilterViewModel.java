/*
 * Passes filter state between the filter dialog and other screens on the same activity. The filter
 * is a plain field, read and written synchronously and not observable. The applied and reset flags
 * are LiveData that are set with postValue, so observers see them later on the main thread.
 */
package app.order.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.InvoiceModel;

public class SharedFilterViewModel extends ViewModel {

    private InvoiceModel filter;
    private MutableLiveData<Boolean> appliedData = new MutableLiveData<>();
    private MutableLiveData<Boolean> resetData = new MutableLiveData<>();

    public LiveData<Boolean> getResetData() {
        return resetData;
    }

    public LiveData<Boolean> getAppliedData() {
        return appliedData;
    }

    public InvoiceModel getFilter() {
        return filter;
    }

    public void setReset(Boolean value) {
        this.resetData.postValue(value);
    }

    public void setApplied(Boolean value) {
        this.appliedData.postValue(value);
    }

    public void setFilter(InvoiceModel filter) {
        this.filter = filter;
    }
}
