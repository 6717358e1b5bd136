package payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PaymentDTO;

/**
 * Holds the payment shown by the payment details screen (payment_details_fragment); the binding
 * observes it to fill the chemist, collector, date, method, account, amount, status and approvals.
 * The payment list sets it on the activity's instance before it opens the screen.
 */
public class PaymentDetailViewModel extends ViewModel {

    private final MutableLiveData<PaymentDTO> payment = new MutableLiveData<>();

    public LiveData<PaymentDTO> getPayment() {
        return payment;
    }

    public void setPayment(PaymentDTO payment) {
        this.payment.setValue(payment);
    }
}
