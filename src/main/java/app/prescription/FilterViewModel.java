/*
 * Supplies a filter screen with a fixed list of approval statuses and two database-backed lists.
 * The constructor builds the statuses in the order ALL, PENDING, APPROVED, REJECTED and derives
 * name and display lists from them with ApprovalStatus helpers. It then takes the application's
 * AppDatabase to get markets from PrescriptionTypeCache and market levels from
 * UserRoleLevelRepository.findAll. The chosen filter is held in a SingleLiveEvent, which setFilter
 * fills.
 */
package app.prescription;

import app.entity.Area;
import model.MarketAmount;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.filter.QueryFullFilter;
import app.repository.PrescriptionTypeCache;
import app.repository.UserRoleLevelRepository;
import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;

public class FilterViewModel extends AndroidViewModel {
    private SingleLiveEvent<QueryFullFilter> filter;
    private LiveData<List<Area>> markets;
    private final LiveData<List<MarketAmount>> marketLevels;
    private List<ApprovalStatus> statusTypes;
    private List<String> nameList;
    private List<String> displayList;

    public FilterViewModel(Application application) {
        super(application);
        filter = new SingleLiveEvent<>();
        // The order of the adds below fixes the order that getNameList and getDisplayList receive.
        statusTypes = new ArrayList<>();
        statusTypes.add(ApprovalStatus.ALL);
        statusTypes.add(ApprovalStatus.PENDING);
        statusTypes.add(ApprovalStatus.APPROVED);
        statusTypes.add(ApprovalStatus.REJECTED);
        nameList = ApprovalStatus.getNameList(statusTypes);
        displayList = ApprovalStatus.getDisplayList(statusTypes);

        // The application must be a DalveNoApplication, or this cast throws ClassCastException.
        AppDatabase db = ((DalveNoApplication) application).getDatabase();
        PrescriptionTypeCache instance = PrescriptionTypeCache.getInstance(db);
        markets = instance.getPrescriptionTypes();
        UserRoleLevelRepository repository = UserRoleLevelRepository.getInstance(db);
        marketLevels = repository.findAll();
    }

    public List<String> getDisplayList() {
        return displayList;
    }

    public List<ApprovalStatus> getStatusTypes() {
        return statusTypes;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public androidx.lifecycle.LiveData<QueryFullFilter> getFilter() {
        return filter;
    }

    public LiveData<List<Area>> getMarkets() {
        return markets;
    }

    public LiveData<List<MarketAmount>> getMarketLevels() {
        return marketLevels;
    }

    /**
     * LiveData.setValue has to be called on the main thread, and it notifies active observers
     * before it returns.
     */
    public void setFilter(QueryFullFilter queryFilter) {
        this.filter.setValue(queryFilter);
    }
}
