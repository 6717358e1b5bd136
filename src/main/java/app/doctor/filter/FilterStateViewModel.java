/*
 * Holds the activity-scoped state shared by the doctor list and its filter dialog: two visibility
 * flags as LiveData and the applied filter as a plain field. The filter is not observable, so
 * readers must call getFilter after the dialog applies it. The flag setters use postValue, so they
 * can be called from any thread.
 */
package app.doctor.filter;

import app.filter.ProfileModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FilterStateViewModel extends ViewModel {
    private MutableLiveData<Boolean> filterVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> resetVisible = new MutableLiveData<>();
    /**
     * Null until the dialog's Apply sets it. The dialog also seeds its working filter from this
     * field when it opens.
     */
    private ProfileModel filter;

    public LiveData<Boolean> getFilterVisible() {
        return filterVisible;
    }

    public LiveData<Boolean> getResetVisible() {
        return resetVisible;
    }

    public ProfileModel getFilter() {
        return filter;
    }

    public void setFilterVisible(Boolean filterVisible) {
        this.filterVisible.postValue(filterVisible);
    }

    public void setResetVisible(Boolean resetVisible) {
        this.resetVisible.postValue(resetVisible);
    }

    public void setFilter(ProfileModel filter) {
        this.filter = filter;
    }
}
