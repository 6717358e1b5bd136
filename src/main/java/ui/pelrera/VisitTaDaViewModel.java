/*
 * Exposes two flags and two pieces of data for a visit claim screen. The flags come from a
 * permission check and a boolean setting, both read once when the view model is created. Neither
 * flag changes afterwards. The visit counts use postValue, so they can be set from any thread. The
 * claim uses setValue, so it must be set on the main thread.
 */
package ui.pelrera;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.menu.PermissionUtil;
import app.menu.SettingsApplier;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;

import app.enums.Permission;
import app.enums.SettingKey;

/**
 * View model for visit ta da
 */
public class VisitTaDaViewModel extends AndroidViewModel {

    private boolean visitPrescriptionEnabled;
    private boolean tourTypeWithTaDa;
    /**
     * Updated with postValue, so only the last of several quick posts before the main thread runs
     * reaches observers.
     */
    private MutableLiveData<VisitPrescriptionAndOrderCountDTO> visitCountData = new MutableLiveData<VisitPrescriptionAndOrderCountDTO>();
    private MutableLiveData<PelreRaDTO> pelreRaData = new MutableLiveData<>();

    public VisitTaDaViewModel(Application application) {
        super(application);
        loadPrescriptionFlag(application.getApplicationContext());
        loadTourTypeFlag(application.getApplicationContext());
    }

    private void loadTourTypeFlag(Context context) {
        tourTypeWithTaDa = SettingsApplier.readBooleanSetting(context, SettingKey.TAG_TOUR_TYPE_WITH_TA_DA_CLAIM);
    }

    private void loadPrescriptionFlag(Context context) {
        visitPrescriptionEnabled = PermissionUtil.hasPermission(context, Permission.VISIT_PRESCRIPTION_AND_ORDER_COUNT_OF_USER);
    }

    public LiveData<VisitPrescriptionAndOrderCountDTO> getVisitCountData() {
        return visitCountData;
    }

    public LiveData<PelreRaDTO> getPelreRaData() {
        return pelreRaData;
    }

    public boolean isVisitPrescriptionEnabled() {
        return visitPrescriptionEnabled;
    }

    public boolean isTourTypeWithTaDa() {
        return tourTypeWithTaDa;
    }

    public void setVisitCount(VisitPrescriptionAndOrderCountDTO visitCount) {
        this.visitCountData.postValue(visitCount);
    }

    public void setPelreRa(PelreRaDTO pelreRa) {
        // setValue delivers to observers at once, and must be called on the main thread.
        this.pelreRaData.setValue(pelreRa);
    }
}
