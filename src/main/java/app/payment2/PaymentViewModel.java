/*
 * Holds the currently selected payment as LiveData, so every screen sharing this view model
 * observes the same choice.
 */
package app.payment2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.PaymentDto;

public class PaymentViewModel extends AndroidViewModel {

    private MutableLiveData<PaymentDto> selectedPayment = new MutableLiveData<>();

    public PaymentViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<PaymentDto> getSelectedPayment() {
        return selectedPayment;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setSelectedPayment(PaymentDto selectedPayment) {
        this.selectedPayment.setValue(selectedPayment);
    }
}
