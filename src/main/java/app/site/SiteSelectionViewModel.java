package app.site;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.ReservationModel;

/**
 * ViewModel for selected site filter
 */
public class SiteSelectionViewModel extends ViewModel {
    /** save flag */
    private MutableLiveData<Boolean> saveFlag = new MutableLiveData<Boolean>();

    /** Refresh flag */
    private MutableLiveData<Boolean> refreshFlag = new MutableLiveData<Boolean>();

    /** selected site filter */
    private ReservationModel selectedSite;

    /**
     * Gets save flag
     *
     * @return save flag
     */
    public LiveData<Boolean> getSaveFlag() {
        return saveFlag;
    }

    /**
     * Gets refresh flag
     *
     * @return refresh flag
     */
    public LiveData<Boolean> getRefreshFlag() {
        return refreshFlag;
    }

    /**
     * Gets selected site filter
     *
     * @return selected site filter
     */
    public ReservationModel getSelectedSite() {
        return selectedSite;
    }

    /**
     * Posts save status
     *
     * @param flag {@code true} to indicate saving
     */
    public void postSave(Boolean flag) {
        // The dialog calls setSelectedSite before posting true, so observers of this flag read the
        // new filter.
        saveFlag.postValue(flag);
    }

    /**
     * Posts refresh flag
     *
     * @param flag TRUE: to indicate refresh required
     */
    public void postRefresh(Boolean flag) {
        refreshFlag.postValue(flag);
    }

    /**
     * Sets selected site filter
     *
     * @param site selected site filter
     */
    public void setSelectedSite(ReservationModel site) {
        // Plain field, not LiveData, so changing it notifies no one; a save flag has to follow.
        this.selectedSite = site;
    }
}
