/*
 * Activity-scoped state for the allocation month filter. It holds the selected TimestampModel, an
 * applied flag the list screen can observe, and a flag telling whether the selection is in the
 * current month. isCurrentMonth is mapped from selection, so each setSelection recomputes it while
 * it has an active observer.
 */
package app.veldetro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.filter.TimestampModel;

import java.util.Calendar;

public class AllocationMonthFilterViewModel extends ViewModel {
    private MutableLiveData<TimestampModel> selection;
    private final MutableLiveData<Boolean> applied;
    private LiveData<Boolean> isCurrentMonth;

    public AllocationMonthFilterViewModel() {
        selection = new MutableLiveData<>();
        applied = new MutableLiveData<>();
        new MutableLiveData<>();
        // The mapping reads the clock each time it runs, so the result compares the selection with
        // the month current at that moment.
        isCurrentMonth = Transformations.map(selection, AllocationMonthFilterViewModel::computeIsCurrentMonth);
    }
    
    /**
     * True when the selected timestamp's month and year equal today's. False when there is no
     * selection or no timestamp.
     */
    private static Boolean computeIsCurrentMonth(TimestampModel selection) {
        if(selection != null && selection.getTimestamp() != null) {
            Calendar now = Calendar.getInstance();
            return now.get(Calendar.YEAR) == selection.getTimestamp().get(Calendar.YEAR)
                    && now.get(Calendar.MONTH) == selection.getTimestamp().get(Calendar.MONTH);
        }
        return false;
    }
    
    /**
     * Returns the mutable LiveData itself. VeldeTroAllocationFilterDialog reads the current
     * selection from it when building its spinners.
     */
    public MutableLiveData<TimestampModel> getSelection() {
        return selection;
    }
    
    public LiveData<Boolean> getApplied() {
        return applied;
    }
    
    public LiveData<Boolean> getIsCurrentMonth() {
        return isCurrentMonth;
    }
    
    public void setSelection(TimestampModel selection) {
        // setValue takes effect at once and must run on the main thread.
        this.selection.setValue(selection);
    }
    
    public void setApplied(Boolean value) {
        // postValue can be called from any thread and reaches observers later on the main thread.
        // A selection set just before with setValue is therefore already readable when applied
        // arrives.
        this.applied.postValue(value);
    }
}
