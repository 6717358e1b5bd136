/*
 * Holds a loading flag for a progress indicator; setLoading posts, so it can be called from
 * background threads, and the flag holds no value until first set.
 */
package app.dashboard2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ProgressViewModel extends ViewModel {
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Boolean> getLoading() {
        return loading;
    }
    public void setLoading(Boolean isLoading){
        this.loading.postValue(isLoading);
    }
}
