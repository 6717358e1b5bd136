/*
 * Holds the available payment methods and the one the user picked, each as LiveData for observers.
 */
package app.payment2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.PaymentMethodDTO;

import java.util.List;

public class PaymentMethodViewModel extends AndroidViewModel {

    private MutableLiveData<List<PaymentMethodDTO>> paymentMethodList = new MutableLiveData<>();
    private MutableLiveData<PaymentMethodDTO> selectedPaymentMethod = new MutableLiveData<>();

    public PaymentMethodViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<PaymentMethodDTO>> getPaymentMethodList() {
        return paymentMethodList;
    }

    public LiveData<PaymentMethodDTO> getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    /**
     * Uses postValue, so it can be called from a background thread; observers receive the list
     * later on the main thread.
     */
    public void setPaymentMethodList(List<PaymentMethodDTO> paymentMethodList) {
        this.paymentMethodList.postValue(paymentMethodList);
    }

    /**
     * Uses setValue, so it must be called on the main thread, and observers see the choice at
     * once.
     */
    public void setSelectedPaymentMethod(PaymentMethodDTO paymentMethod) {
        this.selectedPaymentMethod.setValue(paymentMethod);
    }
}
