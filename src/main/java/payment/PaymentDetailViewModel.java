package payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PaymentDTO;

/**
 * Holds the payment shown by the payment details screen (payment_details_fragment); the binding
 * observes it to fill the chemist, collector, date, method, account, amount, status and approvals.
 */
public class PaymentDetailViewModel extends ViewModel {

    private final MutableLiveData<PaymentDTO> payment = new MutableLiveData<>();

    public LiveData<PaymentDTO> getPayment() {
        return payment;
    }
}
