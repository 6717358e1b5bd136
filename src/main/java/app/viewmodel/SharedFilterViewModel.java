/*
 * Exchanges filter state between the weekend request filter dialog, which gets this model at
 * activity scope, and whoever observes it. The filter itself is a plain field, not LiveData, so
 * observers read it through getFilter once filterApplied or dismissed fires.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.EventModel;

public class SharedFilterViewModel extends ViewModel {

    private final MutableLiveData<Boolean> filterApplied = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dismissed = new MutableLiveData<>();
    /**
     * The dialog stores this before posting filterApplied, so a listener reacting to the flag
     * finds the new filter here.
     */
    private EventModel filter;

    public SharedFilterViewModel() {}

    public LiveData<Boolean> getDismissed() {
        return dismissed;
    }

    public LiveData<Boolean> getFilterApplied() {
        return filterApplied;
    }

    public EventModel getFilter() {
        return filter;
    }

    public void setDismissed(Boolean dismissed) {
        // Posted, so observers receive it on a later main-thread pass.
        this.dismissed.postValue(dismissed);
    }

    public void setFilterApplied(Boolean filterApplied) {
        this.filterApplied.postValue(filterApplied);
    }

    public void setFilter(EventModel filter) {
        this.filter = filter;
    }
}
