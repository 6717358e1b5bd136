/*
 * Holds the preview screen state as LiveData: the request, the priced preview, the quantity totals
 * and the confirmed flag. Every setter except setConfirmed uses postValue, so it can be called
 * from any thread and takes effect later on the main thread. setConfirmed uses setValue, so the
 * flag is already set when the dialog dismisses right after it. resetAll clears everything to
 * null.
 */
package app.order.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;

public class OrderPreviewViewModel extends AndroidViewModel {

    private final MutableLiveData<PricePreviewDto> previewData = new MutableLiveData<>();
    private MutableLiveData<OrderPreviewRequest> requestData = new MutableLiveData<>();
    private final MutableLiveData<Integer> bonusData = new MutableLiveData<>();
    private final MutableLiveData<Integer> quantityData = new MutableLiveData<>();
    private final MutableLiveData<Integer> totalQuantityData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> confirmedData = new MutableLiveData<>();

    public OrderPreviewViewModel(Application application) {
        super(application);
    }

    public LiveData<Boolean> getConfirmed() {
        return confirmedData;
    }

    public LiveData<PricePreviewDto> getPreview() {
        return previewData;
    }

    public LiveData<OrderPreviewRequest> getRequest() {
        return requestData;
    }

    public LiveData<Integer> getBonus() {
        return bonusData;
    }

    public LiveData<Integer> getTotalQuantity() {
        return totalQuantityData;
    }

    /**
     * The mixed update paths mean confirmed becomes null at once, while the other fields are
     * cleared only when their posts run.
     */
    public void resetAll() {
        setPreview(null);
        setRequest(null);
        setBonus(null);
        setQuantity(null);
        setTotalQuantity(null);
        setConfirmed(null);
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmedData.setValue(confirmed);
    }

    public void setPreview(PricePreviewDto preview) {
        previewData.postValue(preview);
    }

    public void setRequest(OrderPreviewRequest request) {
        requestData.postValue(request);
    }

    public void setBonus(Integer bonus) {
        this.bonusData.postValue(bonus);
    }

    public void setQuantity(Integer quantity) {
        this.quantityData.postValue(quantity);
    }

    public void setTotalQuantity(Integer totalQuantity){
        this.totalQuantityData.postValue(totalQuantity);
    }
}
