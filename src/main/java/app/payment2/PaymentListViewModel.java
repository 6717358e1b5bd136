package app.payment2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.CommonUtils;

import com.dalveno.generic.dto.dms.PaymentDto;

import java.util.List;

public class PaymentListViewModel extends AndroidViewModel {

    private final MutableLiveData<List<PaymentDto>> payments = new MutableLiveData<>();
    private final MutableLiveData<List<PaymentDto>> paymentMethods = new MutableLiveData<>();

    public PaymentListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Adds a page to the current list. The current value is null at the start and after
     * clearPayments.
     */
    public void appendPayments(List<PaymentDto> payments) {
        setPayments(CommonUtils.mergeLists(this.payments.getValue(), payments));
    }

    public LiveData<List<PaymentDto>> getPayments() {
        return payments;
    }

    public void clearPayments() {
        // Clears to null rather than an empty list. PaymentListAdapter turns null into an empty
        // list.
        payments.setValue(null);
    }

    public void setPayments(List<PaymentDto> payments) {
        this.payments.postValue(payments);
    }
}
