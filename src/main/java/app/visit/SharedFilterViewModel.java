/*
 * Passes a filter result from a dialog back to the screen that opened it. The dialog stores a
 * PeriodModel with setFilter and then signals through applied or dismissed, and observers read the
 * filter back with getFilter.
 */
package app.visit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.PeriodModel;

public class SharedFilterViewModel extends ViewModel {

    private MutableLiveData<Boolean> dismissed = new MutableLiveData<>();

    private MutableLiveData<Boolean> applied = new MutableLiveData<>();

    private PeriodModel filter;

    public LiveData<Boolean> getDismissed() {
        return dismissed;
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public PeriodModel getFilter() {
        return filter;
    }

    /**
     * postValue lets any thread signal, and the value reaches observers on a later main-thread
     * pass.
     */
    public void setDismissed(Boolean dismissed) {
        this.dismissed.postValue(dismissed);
    }

    public void setApplied(Boolean applied) {
        this.applied.postValue(applied);
    }

    /**
     * A plain field, so it must be set before the applied signal is delivered for an observer of
     * applied to read the new filter.
     */
    public void setFilter(PeriodModel filter) {
        this.filter = filter;
    }
}
