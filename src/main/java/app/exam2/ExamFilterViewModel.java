/*
 * Holds the exam filter sheet's working FlagModel in a SingleLiveEvent exposed as read-only
 * LiveData; setFilterState uses setValue, so it must be called on the main thread and the new
 * value is readable at once.
 */
package app.exam2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.FlagModel;
import app.util.SingleLiveEvent;

public class ExamFilterViewModel extends AndroidViewModel {

    // LiveData properties
    private SingleLiveEvent<FlagModel> filterState = new SingleLiveEvent<>();

    public ExamFilterViewModel(@NonNull Application app) {
        super(app);
    }

    //Getters
    public LiveData<FlagModel> getFilterState() {
        return filterState;
    }

    /**
     * Sets the current filter state.
     *
     * @param pos the filter state
     */
    public void setFilterState(FlagModel pos) {
        filterState.setValue(pos);
    }
}
