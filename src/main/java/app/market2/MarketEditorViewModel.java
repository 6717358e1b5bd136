/*
 * Keeps editor state for a market: the selected Market as LiveData, its name and code as
 * ObservableFields for data binding, and whether market codes are generated automatically. That
 * setting is read from SettingsApplier when the view model is created, using the application
 * context. setSelectedMarket posts the market, so observers of getSelectedMarket receive it on the
 * main thread after the call returns.
 */
package app.market2;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.enums.SettingKey;
import app.menu.SettingsApplier;
import model.Market;

public class MarketEditorViewModel extends AndroidViewModel {
    /**
     * flag for auto generate market code
     */
    private boolean autoGenerateMarketCode;
    private final MutableLiveData<Market> selectedMarket;
    /**
     * market name
     */
    private final ObservableField<String> marketName;
    /**
     * market code
     */
    private final ObservableField<String> marketCode;

    public MarketEditorViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
        selectedMarket = new MutableLiveData<>();
        new MediatorLiveData<>();
        marketName = new ObservableField<>();
        marketCode = new ObservableField<>();

        loadSettings(application.getApplicationContext());
    }


    /**
     * loads setting
     * @param context application context
     */
    private void loadSettings(Context context) {
        // Read only here, so a setting changed while this view model lives is not picked up.
        autoGenerateMarketCode = SettingsApplier.readBooleanSetting(context, SettingKey.AUTO_GENERATE_MARKET_CODE);
    }

    public ObservableField<String> getMarketCode() {
        return marketCode;
    }

    public ObservableField<String> getMarketName() {
        return marketName;
    }

    public LiveData<Market> getSelectedMarket() {
        return selectedMarket;
    }

    public boolean isAutoGenerateMarketCode() {
        return autoGenerateMarketCode;
    }

    public void setSelectedMarket(Market selected) {
        this.selectedMarket.postValue(selected);
    }
}
