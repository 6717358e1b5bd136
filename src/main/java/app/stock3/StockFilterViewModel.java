package app.stock3;

import app.entity.Phone;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.PhoneModel;
import app.repository.TorbeViaRepository;
import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

/**
 * Holds the sheet's draft selection and the phone list loaded through TorbeViaRepository.
 */
public class StockFilterViewModel extends AndroidViewModel {

    private SingleLiveEvent<PhoneModel> selection = new SingleLiveEvent<>();
    private LiveData<List<Phone>> products;

    public StockFilterViewModel(Application application) {
        super(application);
        // The cast requires the Application to be a DalveNoApplication; any other class throws
        // ClassCastException.
        products = TorbeViaRepository.getInstance(((DalveNoApplication) application).getDatabase()).getAll();
    }

    public LiveData<PhoneModel> getSelection() {
        return selection;
    }

    public LiveData<List<Phone>> getProducts() {
        return products;
    }

    public void setSelection(PhoneModel selection) {
        this.selection.setValue(selection);
    }
}
