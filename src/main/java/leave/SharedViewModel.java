package leave;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.QueryDateProductFilter;

/**
 * Activity-scoped leave list filter: LeaveListFilterDialog writes the filter and the applied flag
 * here on Apply; the leave list observes the flag and reloads with the filter.
 */
public class SharedViewModel extends ViewModel {
    private QueryDateProductFilter filter;
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>();

    public QueryDateProductFilter getFilter() {
        return filter;
    }

    public void setFilter(QueryDateProductFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public void setApplied(Boolean applied) {
        this.applied.setValue(applied);
    }
}
