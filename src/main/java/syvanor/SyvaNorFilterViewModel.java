/*
 * Backs the filter dialog. It holds the criteria being edited as a SingleLiveEvent and a LiveData
 * of regions queried once in the constructor. That query goes to the role-level repository, using
 * the signed-in user's role rank. setFilterCriteria uses setValue, so it must be called on the
 * main thread. The region query is not rerun for the life of the view model, even if the rank
 * changes.
 */
package syvanor;

import model.MarketAmount;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.menu.UserPrefs;

import app.repository.UserRoleLevelRepository;

import app.filter.PriceStatusModel;

public class SyvaNorFilterViewModel extends AndroidViewModel {
    private final SingleLiveEvent<PriceStatusModel> filterCriteria = new SingleLiveEvent<>();
    private final LiveData<List<MarketAmount>> regions;

    public LiveData<PriceStatusModel> getFilterCriteria() {
        return filterCriteria;
    }

    public LiveData<List<MarketAmount>> getRegions() { return regions; }

    public void setFilterCriteria(PriceStatusModel criteria) {
        this.filterCriteria.setValue(criteria);
    }

    public SyvaNorFilterViewModel(@NonNull Application application) {
        super(application);
        // The application must be a DalveNoApplication for this cast. Regions are looked up by
        // the signed-in user's role rank.
        regions = UserRoleLevelRepository.getInstance(((DalveNoApplication) application).getDatabase())
                .findByType(UserPrefs.getUserRoleRank(application.getApplicationContext()));
    }
}
