/*
 * Holds a loading flag that can be observed as LiveData and a selected id that is a plain field
 * and cannot be observed.
 */
package app.institute;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class SelectionViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Null until setSelectedId is called.
     */
    private Long selectedId;

    public SelectionViewModel(Application application) {
        super(application);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public void setLoading(Boolean flag) {
        // postValue may be called from any thread and is delivered later on the main thread. Rapid
        // posts can merge, so observers may see only the last one.
        this.loading.postValue(flag);
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }
}
