package app.doctorvisit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.filter.TransferModel;
import app.util.SingleLiveEvent;

/**
 * Activity-scoped hand-off between DoctorVisitFilterDialogFragment and the doctor visit list: the
 * applied filter and a one-shot apply event that makes the list reload.
 */
public class DoctorVisitFilterSharedViewModel extends ViewModel {
    private TransferModel filter;
    private final SingleLiveEvent<Boolean> applyEvent = new SingleLiveEvent<>();

    public TransferModel getFilter() {
        return filter;
    }

    public void setFilter(TransferModel filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getApplyEvent() {
        return applyEvent;
    }

    public void setApplyEvent(Boolean value) {
        applyEvent.setValue(value);
    }
}
