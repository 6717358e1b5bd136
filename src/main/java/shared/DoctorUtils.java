package shared;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped view model shared by the DMS payment screens: the payment entry raises
 * paymentAdded once a payment against an invoice was stored, so that the screen below reloads.
 */
public class DoctorUtils extends ViewModel {
    private final MutableLiveData<Boolean> paymentAdded = new MutableLiveData<>();

    public LiveData<Boolean> getPaymentAdded() {
        return paymentAdded;
    }

    public void setPaymentAdded(Boolean value) {
        paymentAdded.setValue(value);
    }
}
