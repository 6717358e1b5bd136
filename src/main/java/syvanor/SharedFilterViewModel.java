/*
 * Carries a filter and two Boolean signals, apply and clear, between the screens that obtain this
 * view model. Both signals are LiveData set with postValue, so observers see them on the main
 * thread after posting.
 */
package syvanor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.PriceStatusModel;

public class SharedFilterViewModel extends ViewModel {
    private final MutableLiveData<Boolean> clearEvent =
            new MutableLiveData<>();
    private final MutableLiveData<Boolean> applyEvent =
            new MutableLiveData<>();

    /**
     * The filter is a plain field, not LiveData, so setting it notifies no one. Readers fetch it,
     * for example after receiving an event.
     */
    private PriceStatusModel filter;

    public LiveData<Boolean> getApplyEvent() { return applyEvent; }

    public LiveData<Boolean> getClearEvent() {
        return clearEvent;
    }

    public PriceStatusModel getFilter() {
        return filter;
    }

    public void postApplyEvent(Boolean value) { applyEvent.postValue(value); }

    public void postClearEvent(Boolean value) {
        clearEvent.postValue(value);
    }

    public void setFilter(PriceStatusModel filter) {
        this.filter = filter;
    }
}
