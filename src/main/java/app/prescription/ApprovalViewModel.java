/*
 * Builds the approval screen's fixed filter data once, at construction. That data is four status
 * filters with their name lists, the stored user's subordinate market levels, and the prescription
 * type list from PrescriptionTypeCache. Screens read these through the getters. A chosen status
 * filter is passed in through postStatus and observed through getStatusUpdate.
 */
package app.prescription;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

import app.menu.UserPrefs;

import app.repository.PrescriptionTypeCache;

import app.filter.QueryMarketLevelFilter;

import enums.ApprovalStatus;

import app.entity.Area;

/** View model for approval feature */
public class ApprovalViewModel extends AndroidViewModel {

    private SingleLiveEvent<QueryMarketLevelFilter> statusUpdate;
    /**
     * The order is ALL, PENDING, APPROVED, REJECTED, and both name lists are derived from this
     * list.
     */
    private List<ApprovalStatus> statusFilters;
    private List<String> statusNames;
    private List<String> statusDisplayNames;
    private List<MarketLevelDTO> subordinateLevels;
    private LiveData<List<Area>> marketList;

    public ApprovalViewModel(Application application) {
        super(application);
        statusUpdate = new SingleLiveEvent<>();
        statusFilters = new ArrayList<>();
        statusFilters.add(ApprovalStatus.ALL);
        statusFilters.add(ApprovalStatus.PENDING);
        statusFilters.add(ApprovalStatus.APPROVED);
        statusFilters.add(ApprovalStatus.REJECTED);
        statusNames = ApprovalStatus.getNameList(statusFilters);
        statusDisplayNames = ApprovalStatus.getDisplayList(statusFilters);
        // find the user market hierarchy
        UserDTO user = UserPrefs.getUser(application.getApplicationContext());
        // -1 stands for "no rank found"; with it the loop below adds nothing.
        int roleRank = -1;
        if (user != null
                && user.getUserRole() != null
                && user.getUserRole().getMarketLevel() != null
                && user.getUserRole().getMarketLevel().getRank() != null) {
            roleRank = user.getUserRole().getMarketLevel().getRank();
        }
        // With no stored user, subordinateLevels stays null rather than becoming an empty list.
        if (user != null) {
            List<MarketLevelDTO> marketLevelHierarchy = user.getMarketLevelHierarchy();
            subordinateLevels = new ArrayList<>();
            // Copies from index rank - 1 to the end of the hierarchy. For example, rank 2 with
            // four levels adds indices 1, 2 and 3, while a rank of 0 or less adds none.
            for (int i = roleRank - 1; roleRank > 0 && i < marketLevelHierarchy.size(); i++) {
                subordinateLevels.add(marketLevelHierarchy.get(i));
            }
        }
        // Load market list
        AppDatabase db = ((DalveNoApplication) application).getDatabase();
        // Holds the prescription type list from PrescriptionTypeCache, which getMarketList
        // returns.
        marketList = PrescriptionTypeCache.getInstance(db).getPrescriptionTypes();
    }

    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    public List<ApprovalStatus> getStatusFilters() {
        return statusFilters;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    public LiveData<QueryMarketLevelFilter> getStatusUpdate() {
        return statusUpdate;
    }

    public List<MarketLevelDTO> getSubordinateLevels() {
        return subordinateLevels;
    }

    public LiveData<List<Area>> getMarketList() {
        return marketList;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void postStatus(QueryMarketLevelFilter status) {
        statusUpdate.setValue(status);
    }
}
