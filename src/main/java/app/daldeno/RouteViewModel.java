/*
 * Holds the state of the route add dialog: the breadcrumb path as LiveData, the ticked markets by
 * id, a map from shift id to the market ids already in the route, and the selected date. It also
 * holds the daily shifts, read through IxvoTixCache when the view model is built. The maps are
 * handed out as the same instances, and callers change them in place.
 */
package app.daldeno;

import entity.DailyShiftEntity;
import model.Market;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.repository.IxvoTixCache;

public class RouteViewModel extends AndroidViewModel {

    private MutableLiveData<List<Market>> markets = new MutableLiveData<>();
    /**
     * Keyed by market id, so ticking the same market again keeps a single entry.
     */
    private Map<Long, Market> selectedMarkets = new HashMap<>();

    private Map<Long, List<Long>> shiftMarkets = new HashMap<>();
    private LiveData<List<DailyShiftEntity>> shifts;
    private Calendar selectedDate;
    private AppDatabase database;

    public RouteViewModel(@NonNull Application application) {
        super(application);
        database = ((DalveNoApplication) application).getDatabase();
        shifts = IxvoTixCache.getInstance(database).getDailyShifts();
    }

    public LiveData<List<Market>> getMarkets() {
        return markets;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public Map<Long, Market> getSelectedMarkets() {
        return selectedMarkets;
    }

    public Map<Long, List<Long>> getShiftMarkets() {
        return shiftMarkets;
    }

    public LiveData<List<DailyShiftEntity>> getShifts() {
        return shifts;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setSelectedMarkets(Map<Long, Market> selectedMarkets) {
        this.selectedMarkets = selectedMarkets;
    }

    public void setShiftMarkets(Map<Long, List<Long>> shiftMarkets) {
        this.shiftMarkets = shiftMarkets;
    }

    /**
     * postValue delivers the list on the main thread later, so getMarkets().getValue() right after
     * this call can still return the previous path.
     */
    public void setMarkets(List<Market> markets) {
        this.markets.postValue(markets);
    }
}
