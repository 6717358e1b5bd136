/*
 * Supplies the markets of one division from the local database through MarketRepository and
 * reports whether the user may create markets. refreshMarkets takes the division id from a
 * DivisionFilter, and loadMarkets switches the MediatorLiveData over to the repository's LiveData
 * for that id. Observers keep holding the same LiveData across division changes. The permission is
 * read once at construction.
 */
package app.market2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.enums.Permission;
import app.filter.DivisionFilter;
import app.menu.PermissionUtil;
import model.Market;
import app.repository.MarketRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

public class MarketLoaderViewModel extends AndroidViewModel {
    private MarketRepository repository;
    private final MediatorLiveData<List<Market>> marketList;
    private LiveData<List<Market>> currentSource;
    /**
     * whether market creation is enabled
     */
    private boolean marketCreationEnabled;

    public MarketLoaderViewModel(Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
        marketList = new MediatorLiveData<>();
        marketList.setValue(null);
        AppDatabase db = ((DalveNoApplication) getApplication()).getDatabase();
        repository = MarketRepository.getInstance(db);
    }

    private void loadPermissions(Context context) {
        marketCreationEnabled = PermissionUtil.hasPermission(context, Permission.CREATE_MARKET);
    }

    private void loadMarkets(Long divisionId) {
        LiveData<List<Market>> source = repository.getMarketsByParent(divisionId);
        // The previous source is removed before the new one is added, so only the latest
        // division's results reach marketList.
        if (currentSource != null) {
            marketList.removeSource(currentSource);
        }
        currentSource = source;
        marketList.addSource(source, marketList::setValue);
    }

    public LiveData<List<Market>> getMarketList() {
        return marketList;
    }

    public boolean isMarketCreationEnabled() {
        return marketCreationEnabled;
    }

    /**
     * A null filter leaves the current source in place; the context argument is not used.
     */
    public void refreshMarkets(Context context, DivisionFilter selectedFilter) {
        if(selectedFilter == null) {
            return;
        }
        // A filter without a division passes a null id to the repository.
        Long divisionId = selectedFilter.getDivision() != null ? selectedFilter.getDivision().getId() : null;
        loadMarkets(divisionId);
    }
}
