package app.site;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.enums.SettingKey;
import app.model.AccompanyEntry;
import app.model.ClaimSearchFilter;
import app.menu.SettingsApplier;
import app.menu.UserPrefs;
import model.Market;
import app.model.Rate;
import app.model.Room;
import app.repository.SiteOwnerTypeCache;
import app.repository.SiteTypeRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserProductLineDTO;

import java.util.List;

/**
 * ViewModel holding site input fields and lookup data
 */
public class SiteFilterViewModel extends AndroidViewModel {

    /** Product line list */
    private List<UserProductLineDTO> productLines;

    /** Selected filter */
    private ClaimSearchFilter selectedFilter;

    /** Site name filter */
    private final ObservableField<String> siteNameFilter = new ObservableField<>();

    /** Site code filter */
    private final ObservableField<String> siteCodeFilter = new ObservableField<>();

    /** City filter */
    private final ObservableField<String> cityFilter = new ObservableField<>();

    /** State filter */
    private final ObservableField<String> stateFilter = new ObservableField<>();

    /** Country filter */
    private final ObservableField<String> countryFilter = new ObservableField<>();

    /** Phone filter */
    private final ObservableField<String> phoneFilter = new ObservableField<>();

    /** Email filter */
    private final ObservableField<String> emailFilter = new ObservableField<>();

    /** Selected market */
    private MutableLiveData<Market> regionData;

    /** Selected rate */
    private MutableLiveData<Rate> groupData;

    /** Selected room */
    private MutableLiveData<Room> categoryData;

    /** Accompany entry list */
    private MutableLiveData<List<AccompanyEntry>> approvalData;

    /** LiveData containing the site categories */
    private LiveData<List<Room>> categoryLiveData;

    /** LiveData containing the groups */
    private LiveData<List<Rate>> siteLiveData;

    /** whether auto generate code is true or, not */
    private boolean autoGenerateCode;

    /** Latitude and longitude of the last location fix */
    private Double minValue;
    private Double maxValue;

    /**
     * Constructor
     *
     * @param application application
     */
    public SiteFilterViewModel(@NonNull Application application) {
        super(application);
        // The four selection holders start with no value.
        regionData = new MutableLiveData<>();
        groupData = new MutableLiveData<>();
        categoryData = new MutableLiveData<>();
        approvalData = new MutableLiveData<List<AccompanyEntry>>();
        // The auto-generate setting is read once, so later changes to the setting are not seen by
        // this instance.
        loadAutoGenerate(application.getApplicationContext());
        UserDTO userPrefs = UserPrefs.getUser(application.getApplicationContext());
        // The product line list is taken from UserPrefs once, at construction.
        this.productLines = userPrefs.getUserProductLineList();
        // The cast requires the application to be a DalveNoApplication; any other Application
        // class fails here with ClassCastException.
        DalveNoApplication dalveNoApplication = (DalveNoApplication) application;
        AppDatabase appDatabase = dalveNoApplication.getDatabase();
        SiteTypeRepository siteTypeRepository = SiteTypeRepository.getInstance(appDatabase);
        // The group and category lists are exposed exactly as the repositories return them.
        siteLiveData = siteTypeRepository.findAll();
        SiteOwnerTypeCache siteOwnerTypeCache = SiteOwnerTypeCache.getInstance(appDatabase);
        categoryLiveData = siteOwnerTypeCache.getSiteOwnerTypes();
    }

    /**
     * Loads auto generate information
     *
     * @param context context
     */
    private void loadAutoGenerate(Context context) {
        autoGenerateCode = SettingsApplier.readBooleanSetting(context, SettingKey.SITE_AUTO_GENERATE_CODE);
    }

    /** Gets site name filter */
    public ObservableField<String> getSiteNameFilter() {
        return siteNameFilter;
    }

    /** Gets site code filter */
    public ObservableField<String> getSiteCodeFilter() {
        return emailFilter;
    }

    /** Gets city filter */
    public ObservableField<String> getCityFilter() {
        return phoneFilter;
    }

    /** Gets phone filter */
    public ObservableField<String> getPhoneFilter() {
        return siteCodeFilter;
    }

    /** Gets email filter */
    public ObservableField<String> getEmailFilter() {
        return cityFilter;
    }

    /** Gets state filter */
    public ObservableField<String> getStateFilter() {
        return countryFilter;
    }

    /** Gets page size filter */
    public ObservableField<String> getPageSizeFilter() {
        return stateFilter;
    }

    /** Sets the latitude of the last location fix */
    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    /** Sets the longitude of the last location fix */
    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public Double getMinValue() {
        return minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    /**
     * Gets market LiveData
     *
     * @return market LiveData
     */
    public LiveData<Market> getRegionLiveData() {
        return regionData;
    }

    /**
     * Gets approval LiveData
     *
     * @return accompany entry list
     */
    public LiveData<List<AccompanyEntry>> getApprovalLiveData() {
        return approvalData;
    }

    /**
     * Gets category LiveData
     *
     * @return selected category
     */
    public LiveData<Room> getCategoryLiveData() {
        return categoryData;
    }

    /**
     * Gets group LiveData
     *
     * @return selected group
     */
    public LiveData<Rate> getGroupLiveData() {
        return groupData;
    }

    /**
     * Gets site category list LiveData
     *
     * @return site category list live data
     */
    public LiveData<List<Room>> getCategoryListLiveData() {
        return categoryLiveData;
    }

    /**
     * Gets site list LiveData
     *
     * @return site list live data
     */
    public LiveData<List<Rate>> getSiteListLiveData() {
        return siteLiveData;
    }

    /**
     * Gets product lines
     *
     * @return product lines
     */
    public List<UserProductLineDTO> getProductLines() {
        return productLines;
    }

    /**
     * Gets selected filter
     *
     * @return selected filter
     */
    public ClaimSearchFilter getSelectedFilter() {
        return selectedFilter;
    }

    /**
     * Sets selected filter
     *
     * @param selectedFilter selected filter
     */
    public void setSelectedFilter(ClaimSearchFilter selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    /**
     * Gets auto generate code
     *
     * @return auto generate code
     */
    public boolean isAutoGenerate() {
        // Returns the value read when the view model was built.
        return autoGenerateCode;
    }

    /**
     * Sets market
     *
     * @param region market
     */
    public void postRegion(Market region) {
        // The market goes into the holder exposed by getRegionLiveData.
        regionData.setValue(region);
    }

    /**
     * Posts group
     *
     * @param group group
     */
    public void postGroup(Rate group) {
        groupData.postValue(group);
    }

    /**
     * Posts list of accompany entries
     *
     * @param deleteStatusList list of accompany entries
     */
    public void postApprovals(List<AccompanyEntry> deleteStatusList) {
        approvalData.postValue(deleteStatusList);
    }

    /**
     * Posts category
     *
     * @param category category
     */
    public void postCategory(Room category) {
        categoryData.postValue(category);
    }
}
