/*
 * Activity-scoped holder for the applied phone filter. selected is a plain field that is read
 * directly, while applied is LiveData set with postValue, so observers receive it later on the
 * main thread.
 */
package app.stock3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.PhoneModel;

public class StockFilterSelectionViewModel extends ViewModel {
    private MutableLiveData<Boolean> applied = new MutableLiveData<>();
    private PhoneModel selected;

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public PhoneModel getSelected() {
        return selected;
    }

    public void setApplied(Boolean applied) {
        this.applied.postValue(applied);
    }

    public void setSelected(PhoneModel selected) {
        this.selected = selected;
    }
}
