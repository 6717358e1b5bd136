/*
 * Holds the state of a market form: the selected Market as a plain field, a selected
 * DoctorCategory posted through LiveData, the list of all doctor categories from
 * DoctorCategoryRepository, and three validation settings. The settings are read in the
 * constructor and only exposed through getters. The category list is a repository LiveData
 * obtained once, when the view model is created.
 */
package app.market2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.enums.SettingKey;
import app.menu.SettingsApplier;
import model.DoctorCategory;
import model.Market;
import app.repository.DoctorCategoryRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

public class MarketViewModel extends AndroidViewModel {

    /**
     * selected market
     */
    private Market selectedMarket;

    /**
     * Carries a DoctorCategory; setSelectedMarketState posts it, so it reaches observers on the
     * main thread after the call returns.
     */
    private MutableLiveData<DoctorCategory> selectedMarketState;

    /**
     * All doctor categories as returned by findAll, exposed through getMarkets.
     */
    private final LiveData<List<DoctorCategory>> markets;

    /**
     * max average patient count
     */
    private Integer maxAveragePatientCount;
    /**
     * whether average rx count is required
     */
    private boolean averageRxCountRequired;

    private boolean doctorCategoryRequired;

    /**
     * The cast requires the application to be a DalveNoApplication. Settings changed later are
     * not seen by this instance.
     */
    public MarketViewModel(Application application) {
        super(application);
        selectedMarketState = new MutableLiveData<>();
        AppDatabase db = ((DalveNoApplication) application).getDatabase();
        loadSettings(application.getApplicationContext());
        markets = DoctorCategoryRepository.getInstance(db).findAll();
    }

    /**
     * load settings
     * @param context application context
     */
    private void loadSettings(Context context) {
        // Each setting is read once into a field that only the getters below read.
        doctorCategoryRequired = SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_CATEGORY_IS_REQUIRED);
        maxAveragePatientCount = SettingsApplier.readIntSetting(context, SettingKey.MAX_AVERAGE_PATIENT_COUNT);
        averageRxCountRequired = SettingsApplier.readBooleanSetting(context, SettingKey.AVERAGE_RX_COUNT_IS_REQUIRED_FOR_DOCTOR_MARKET) ;
    }

    public LiveData<List<DoctorCategory>> getMarkets() {
        return markets;
    }

    public Market getSelectedMarket() {
        return selectedMarket;
    }

    public LiveData<DoctorCategory> getSelectedMarketState() {
        return selectedMarketState;
    }

    public Integer getMaxAveragePatientCount() {
        return maxAveragePatientCount;
    }

    public boolean isAverageRxCountRequired() {
        return averageRxCountRequired;
    }

    public boolean isDoctorCategoryRequired() {
        return doctorCategoryRequired;
    }

    public void setSelectedMarket(Market selectedMarket) {
        this.selectedMarket = selectedMarket;
    }

    public void setSelectedMarketState(DoctorCategory selectedMarketState) {
        this.selectedMarketState.postValue(selectedMarketState);
    }
}
