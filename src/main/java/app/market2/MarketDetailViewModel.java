/*
 * Holds UI state for a market detail screen: saving and loading flags exposed as read-only
 * LiveData, plus the selected DivisionFilter kept as a plain field. The flags are set through
 * postValue, so the setters can be called from any thread and observers see the value later on the
 * main thread. The item is not observable and is read on demand.
 */
package app.market2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.DivisionFilter;

public class MarketDetailViewModel extends ViewModel {

    /**
     * whether saving progress is ongoing
     */
    private MutableLiveData<Boolean> saving = new MutableLiveData<>();
    /**
     * flag whether editor is in loading
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * selected item
     */
    private DivisionFilter item;

    public LiveData<Boolean> getSaving() {
        return saving;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setSaving(Boolean saving) {
        this.saving.postValue(saving);
    }

    public void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    public DivisionFilter getItem() {
        return item;
    }

    public void setItem(DivisionFilter selectedFilter) {
        this.item = selectedFilter;
    }
}
