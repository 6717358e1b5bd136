/*
 * Exposes the prescription list held by WorkplaceCache as LiveData, forwarding each list the cache
 * emits through a MediatorLiveData that observers read via getMarkets.
 */
package app.prescription;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import entity.Prescription;
import app.repository.WorkplaceCache;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

public class MarketListViewModel extends AndroidViewModel {
    private MediatorLiveData<List<Prescription>> markets =  new MediatorLiveData<>();

    public MarketListViewModel(@NonNull Application application) {
        super(application);
        // Starts at null, so an observer that attaches before the cache emits receives null first
        // and must handle it.
        markets.setValue(null);
        // The cast requires the application to be a DalveNoApplication. Each emission replaces the
        // value unchanged, and the source is only observed while this mediator has active
        // observers.
        markets.addSource(WorkplaceCache.getInstance(((DalveNoApplication) application).getDatabase()).getWorkplaces(), markets::setValue);
    }

    public LiveData<List<Prescription>> getMarkets() {
        return markets;
    }
}
