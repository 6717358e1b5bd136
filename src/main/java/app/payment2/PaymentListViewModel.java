/*
 * Holds the loaded payment list as LiveData and lets callers replace, extend or clear it; all
 * three operations are synchronized.
 */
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
    /**
     * The latest list is kept outside LiveData because postValue delivers later, so getValue could
     * still hold the old list when appendPayments merges.
     */
    private List<PaymentDto> currentPayments;

    public PaymentListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Merges the new payments onto currentPayments rather than onto the LiveData value, for the
     * reason given at that field.
     */
    public synchronized void appendPayments(List<PaymentDto> payments) {
        setPayments(CommonUtils.mergeLists(currentPayments, payments));
    }

    public LiveData<List<PaymentDto>> getPayments() {
        return payments;
    }

    public synchronized void clearPayments() {
        currentPayments = null;
        payments.setValue(null);
        payments.postValue(null);
    }

    public synchronized void setPayments(List<PaymentDto> payments) {
        currentPayments = payments;
        this.payments.postValue(payments);
    }
}
