/*
 * Activity-scoped holder for the chosen sample type filter plus applied and dirty flags. The
 * filter is a plain field rather than LiveData, so VeldeTroFilterDialog reads it once when
 * building its spinner and a change does not notify anyone. Both flags use postValue and reach
 * observers later on the main thread.
 */
package app.veldetro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.NameModel;

public class VeldeTroFilterViewModel extends ViewModel {
    private NameModel filter;
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dirty = new MutableLiveData<>();

    public NameModel getFilter() {
        return filter;
    }

    public void setFilter(NameModel filter) {
        // Stores the reference passed in. VeldeTroFilterDialog passes its selectedType value,
        // which may be null.
        this.filter = filter;
    }

    public LiveData<Boolean> getDirty() {
        return dirty;
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public void setDirty(Boolean value) {
        this.dirty.postValue(value);
    }

    public void setApplied(Boolean value) {
        this.applied.postValue(value);
    }
}
