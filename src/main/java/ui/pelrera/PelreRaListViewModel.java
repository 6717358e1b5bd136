/*
 * Holds the claim list for a screen, along with the selected row position and a tour-type flag
 * read once from settings at construction. Claims are published through LiveData with postValue,
 * so they can be set from any thread. A volatile copy of the last list is kept so that merging
 * builds on it immediately.
 */
package ui.pelrera;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.menu.SettingsApplier;
import app.util.CommonUtils;

import com.dalveno.generic.dto.PelreRaDTO;

import java.util.List;

import app.enums.SettingKey;

/**
 * Ta da claim list view model
 */
public class PelreRaListViewModel extends AndroidViewModel {

    private int selectedPosition = 0;
    private boolean tourTypeWithTaDa;
    private final MutableLiveData<List<PelreRaDTO>> taDaClaims = new MutableLiveData<>();
    /**
     * postValue only reaches getValue later, on the main thread. Merges read this copy so that a
     * merge right after a set starts from the list just given.
     */
    private volatile List<PelreRaDTO> latestClaims;

    public PelreRaListViewModel(Application application) {
        super(application);
        loadTourTypeFlag(application.getApplicationContext());
    }

    private void loadTourTypeFlag(Context context) {
        tourTypeWithTaDa = SettingsApplier.readBooleanSetting(context, SettingKey.TAG_TOUR_TYPE_WITH_TA_DA_CLAIM);
    }

    public void clearClaims() {
        // Sets the list to null, so observers receive null and the next merge starts from null.
        setTaDaClaims(null);
    }

    public void mergeClaims(List<PelreRaDTO> newClaims) {
        List<PelreRaDTO> allClaims = latestClaims;
        allClaims = CommonUtils.mergeLists(allClaims, newClaims);
        setTaDaClaims(allClaims);
    }

    public LiveData<List<PelreRaDTO>> getTaDaClaims() {
        return taDaClaims;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isTourTypeWithTaDa() {
        return tourTypeWithTaDa;
    }

    public void setTaDaClaims(List<PelreRaDTO> taDaClaims) {
        this.latestClaims = taDaClaims;
        this.taDaClaims.postValue(taDaClaims);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
