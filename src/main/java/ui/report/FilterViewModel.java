/*
 * Shares a date filter and a dismiss signal between a filter dialog and the screen that opened it
 * when both obtain it from the same activity-scoped provider.
 */
package ui.report;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.filter.DateMarketFilter;

public class FilterViewModel extends AndroidViewModel {
    /**
     * Carries no value until postDismiss is called; observers get only the latest value.
     */
    private MutableLiveData<Boolean> dismissSignal = new MutableLiveData<>();
    /**
     * Null until set; callers must check before reading its dates.
     */
    private DateMarketFilter filter;

    public FilterViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getDismissSignal() {
        return dismissSignal;
    }

    public DateMarketFilter getFilter() {
        return filter;
    }

    /**
     * postValue may be called from any thread; the value reaches observers later on the main
     * thread.
     */
    public void postDismiss(Boolean bln) {
        dismissSignal.postValue(bln);
    }

    public void setFilter(DateMarketFilter filter) {
        this.filter = filter;
    }
}
