package state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped flag by which one screen asks another to redraw (the doctor form redraws its
 * chambers when it is set, then clears it).
 */
public class RefreshViewModel extends ViewModel {
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(Boolean.FALSE);

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean refresh) {
        this.refresh.setValue(refresh);
    }
}
