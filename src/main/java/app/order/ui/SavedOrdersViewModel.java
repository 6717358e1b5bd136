/*
 * Exposes all saved chamber orders as LiveData from ChamberRepository, using the application's
 * database. The query is made once, when the view model is built, and the same LiveData is
 * returned on every call.
 */
package app.order.ui;

import entity.ChamberEntity;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.repository.ChamberRepository;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

public class SavedOrdersViewModel extends AndroidViewModel {

    private LiveData<List<ChamberEntity>> savedOrders;

    public SavedOrdersViewModel(Application application) {
        super(application);
        // The application must be a DalveNoApplication, or the cast throws.
        savedOrders = ChamberRepository.getInstance(DalveNoApplication.class.cast(getApplication()).getDatabase()).findAll();
    }

    public LiveData<List<ChamberEntity>> getSavedOrders() {
        return savedOrders;
    }

}
