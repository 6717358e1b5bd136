package app.site;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import enums.ApprovalStatus;
import app.filter.ReservationModel;
import app.model.Rate;
import app.model.Room;
import app.repository.SiteOwnerTypeCache;
import app.repository.SiteTypeRepository;
import app.util.SingleLiveEvent;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * View model class for getting filter options
 */
public class SiteFilterOptionsViewModel extends AndroidViewModel {

    /** selected filter */
    private SingleLiveEvent<ReservationModel> selectedFilter = new SingleLiveEvent<>();

    /** list of approval status */
    private List<ApprovalStatus> statusOptions;

    /** LiveData containing the site owner types */
    private LiveData<List<Room>> categoryData;

    /** LiveData containing the site groups */
    private LiveData<List<Rate>> groupData;

    /** List of names */
    private List<String> nameList;

	/** List of displays */
	private List<String> displayList;

    /**
     * Constructor
     *
     * @param application application
     */
    public SiteFilterOptionsViewModel(@NonNull Application application) {
        super(application);
        // The order here fixes the spinner order. nameList and displayList are built from this
        // list, so indexes match across all three. Only these three statuses are offered.
        statusOptions = new ArrayList<>();
        statusOptions.add(ApprovalStatus.APPROVED);
        statusOptions.add(ApprovalStatus.PENDING);
        statusOptions.add(ApprovalStatus.WAITING_FOR_APPROVAL);
        // Both lists are built once and never rebuilt.
        nameList = ApprovalStatus.getNameList(statusOptions);
        displayList = ApprovalStatus.getDisplayList(statusOptions);
        DalveNoApplication dalveNoApplication = (DalveNoApplication) application;
        AppDatabase appDatabase = dalveNoApplication.getDatabase();
        SiteTypeRepository siteTypeRepository = SiteTypeRepository.getInstance(appDatabase);
        // Both lists are LiveData from repositories obtained through getInstance with the
        // application's database.
        groupData = siteTypeRepository.findAll();
        SiteOwnerTypeCache siteOwnerTypeCache = SiteOwnerTypeCache.getInstance(appDatabase);
        categoryData = siteOwnerTypeCache.getSiteOwnerTypes();
    }

    /**
     * Gets display list
     *
     * @return display list
     */
    public List<String> getDisplayList() {
        return displayList;
    }

    /**
     * Gets status options
     *
     * @return status options
     */
    public List<ApprovalStatus> getStatusOptions() {
        return statusOptions;
    }

    /**
     * Returns list of status names
     *
     * @return list of status names
     */
    public List<String> getNameList() {
        return nameList;
    }

    /**
     * Gets selected filter
     *
     * @return selected filter
     */
    public LiveData<ReservationModel> getSelectedFilter() {
        // Exposed as LiveData so that only postSelectedFilter replaces the held value.
        return selectedFilter;
    }

    /**
     * Gets site category live data
     *
     * @return returns site category live data
     */
    public LiveData<List<Room>> getCategoryLiveData() {
        return categoryData;
    }

    /**
     * Gets site group live data
     *
     * @return returns site group live data
     */
    public LiveData<List<Rate>> getGroupLiveData() {
        return groupData;
    }

    /**
     * Sets selected filter
     *
     * @param suppliedSelectedFilter selected filter
     */
    public void postSelectedFilter(ReservationModel suppliedSelectedFilter) {
        // Null is accepted; each spinner listener and setRegion then create an empty
        // ReservationModel on the first change.
        selectedFilter.setValue(suppliedSelectedFilter);
    }
}
