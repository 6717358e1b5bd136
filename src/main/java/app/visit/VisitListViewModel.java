/*
 * Holds the visit list screen state: the chemist or site whose visits are listed, the sort key and
 * order as plain ints, and the visits as LiveData. List updates go through postValue, so they can
 * come from any thread and reach observers on a later main-thread pass.
 */
package app.visit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.CommonUtils;

import com.dalveno.generic.dto.VisitDTO;

import java.util.List;

public class VisitListViewModel extends ViewModel {
    private Long chemistId;
    private Long siteId;
    private int sortKey = 0;
    private int sortOrder = 0;
    private final MutableLiveData<List<VisitDTO>> visits = new MutableLiveData<>();

    public VisitListViewModel() {
    }

    /**
     * Combines the current list with filteredList through CommonUtils.filterItems. getValue does
     * not yet see a list that setVisits is still posting.
     */
    public void filterVisits(List<VisitDTO> filteredList) {
        List<VisitDTO> currentList = this.visits.getValue();
        List<VisitDTO> commonList = CommonUtils.filterItems(currentList, filteredList);
        this.setVisits(commonList);
    }

    public Long getChemistId() {
        return this.chemistId;
    }

    public LiveData<List<VisitDTO>> getVisits() {
        return this.visits;
    }

    public Long getSiteId() {
        return this.siteId;
    }

    public int getSortKey() {
        return this.sortKey;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    /**
     * Posts null, so observers must handle a null list; VisitListAdapter.setAllVisits turns null
     * into an empty list.
     */
    public void clearVisits() {
        this.setVisits(null);
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setVisits(List<VisitDTO> visits) {
        this.visits.postValue(visits);
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
