/*
 * Activity-scoped holder through which the chemist filter dialog and its host exchange the filter
 * and the apply and reset signals.
 */
package app.chemist2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.GuestListModel;

public class ChemistFilterStateViewModel extends ViewModel {

    /**
     * A plain field, not LiveData. The host learns of changes through applyRequested, and the
     * dialog reads this field once when it opens.
     */
    private GuestListModel filter;
    private MutableLiveData<Boolean> applyRequested = new MutableLiveData<>();
    private MutableLiveData<Boolean> resetRequested = new MutableLiveData<>();

    public ChemistFilterStateViewModel() {
        super();
    }

    public LiveData<Boolean> getApplyRequested() {
        return applyRequested;
    }

    public LiveData<Boolean> getResetRequested() {
        return resetRequested;
    }

    public GuestListModel getFilter() {
        return filter;
    }

    public void setApplyRequested(Boolean applyRequested) {
        // postValue delivers later on the main thread, so a filter set just before this call is
        // already in place when observers react.
        this.applyRequested.postValue(applyRequested);
    }

    public void setResetRequested(Boolean resetRequested) {
        this.resetRequested.postValue(resetRequested);
    }

    public void setFilter(GuestListModel filter) {
        this.filter = filter;
    }
}
