/*
 * Turns a ReservationModel filter into a cached site search and exposes the results as one stable
 * LiveData. Each loadSites call replaces the single repository search that feeds the
 * MediatorLiveData, so observers of getSites keep one subscription while the query changes
 * underneath them.
 */
package app.site;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import enums.ApprovalStatus;
import app.filter.ReservationModel;
import app.entity.SiteEntity;
import app.repository.SiteCacheRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

/**
 * View model class for all sites
 */
public class SiteListViewModel extends AndroidViewModel {
    private MediatorLiveData<List<SiteEntity>> sitesData;
    /**
     * The search currently forwarding into sitesData, kept so that the next load can detach it.
     */
    private LiveData<List<SiteEntity>> currentSource;
    private SiteCacheRepository siteRepository;

    /**
     * Constructor
     *
     * @param application application
     */
    public SiteListViewModel(@NonNull Application application) {
        super(application);
        sitesData = new MediatorLiveData<>();
        DalveNoApplication app =
                (DalveNoApplication) getApplication();
        AppDatabase appDatabase = app.getDatabase();
        siteRepository = SiteCacheRepository.getInstance(appDatabase);
    }

    /**
     * Gets site data
     *
     * @return site data
     */
    public LiveData<List<SiteEntity>> getSites() {
        return sitesData;
    }

    /**
     * Loads sites using filter data
     *
     * @param selectedSite selected filter
     */
    public void loadSites(ReservationModel selectedSite) {
        if (selectedSite != null) {
            // ApprovalStatus maps the status name to a Boolean, and each missing part of the
            // filter becomes a null argument.
            Boolean status = ApprovalStatus.getIsApprovedFromApprovalStatus(selectedSite.getName());
            // The rate's id is passed as the category, the room's id as the room, and the status
            // Market's id as the region.
            Long categoryId =
                    selectedSite.getRate() != null ? selectedSite.getRate().getId() : null;
            Long roomId = selectedSite.getRoom() != null ? selectedSite.getRoom().getId() : null;
            Long regionId =
                    selectedSite.getStatus() != null ? selectedSite.getStatus().getId() : null;
            // Detaching the old search first stops results from an earlier filter from overwriting
            // the latest ones. addSource would also reject re-adding the same LiveData with a
            // different observer.
            if (currentSource != null) {
                sitesData.removeSource(currentSource);
            }
            currentSource = siteRepository.search(status, categoryId, roomId, regionId);
            // Each emission is forwarded with postValue. A null filter skips this whole block and
            // leaves the last results in place.
            sitesData.addSource(currentSource, sitesData::postValue);
        }
    }
}
