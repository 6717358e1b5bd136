/*
 * Unlike the chemist counterpart, this keeps the filter itself as LiveData, so the host can
 * observe the filter as well as the apply and reset flags.
 */
package ui.mileagefilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.QueryCalendarDivisionFilter;
import app.util.SingleLiveEvent;

/**
 * Activity-scoped hand-off between SyveZaFilterDialog and its host. The dialog seeds its
 * working copy from getFilter's value and hands the result back here on Apply.
 */
public class MileageFilterStateViewModel extends ViewModel {

    /**
     * Set with setValue, so setFilter must run on the main thread. The dialog reads the current
     * value through getFilter when it seeds its working copy.
     */
    private SingleLiveEvent<QueryCalendarDivisionFilter> filter = new SingleLiveEvent<>();
    private MutableLiveData<Boolean> applyRequested = new MutableLiveData<>();
    private MutableLiveData<Boolean> resetRequested = new MutableLiveData<>();

    public MileageFilterStateViewModel() {
        super();
    }

    public LiveData<Boolean> getApplyRequested() {
        return applyRequested;
    }

    public LiveData<Boolean> getResetRequested() {
        return resetRequested;
    }

    public LiveData<QueryCalendarDivisionFilter> getFilter() {
        return filter;
    }

    public void setApplyRequested(Boolean applyRequested) {
        // Posted, so delivery happens after a synchronous setFilter made in the same click, and
        // observers of this flag see the updated filter.
        this.applyRequested.postValue(applyRequested);
    }

    public void setResetRequested(Boolean resetRequested) {
        this.resetRequested.postValue(resetRequested);
    }

    public void setFilter(QueryCalendarDivisionFilter filter) {
        this.filter.setValue(filter);
    }
}
