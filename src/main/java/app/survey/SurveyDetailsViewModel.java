/*
 * Holds the state of the survey details screen across configuration changes. The survey and
 * respondent are exposed as observable LiveData, while the survey id, device id, survey date and
 * selected index are plain fields. The device id and date start as this device's client id and the
 * current time, and loadFromSurveyItem replaces them, together with the survey id, from a saved
 * entry.
 */
package app.survey;

import app.entity.CacheEntry;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.DeviceUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;

import java.util.Calendar;

public class SurveyDetailsViewModel extends AndroidViewModel {
    private Long surveyId;
    private String deviceId;
    /**
     * Starts at 0 and changes only through setSelectedIndex.
     */
    private int selectedIndex;
    private Calendar surveyDate;
    private MutableLiveData<SurveyDTO> surveyData;
    private MutableLiveData<SurveyRespondentDTO> respondentData;

    public SurveyDetailsViewModel(@NonNull Application application) {
        super(application);
        selectedIndex = 0;
        surveyData = new MutableLiveData<>();
        respondentData = new MutableLiveData<>();
        // Default when no saved entry is loaded; loadFromSurveyItem overwrites it.
        this.deviceId = DeviceUtils.getClientUuid(application.getApplicationContext());
        this.surveyDate = Calendar.getInstance();
    }

    public Calendar getSurveyDate() {
        return surveyDate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public LiveData<SurveyDTO> getSurveyData() {
        return surveyData;
    }

    public LiveData<SurveyRespondentDTO> getRespondentData() {
        return respondentData;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Long getSurveyId() {
        return surveyId;
    }

    public void loadFromSurveyItem(CacheEntry item){
        // A null entry leaves every field unchanged.
        if (item == null) return;
        setSurveyId(item.getSurveyId());
        // A null device id on the entry sets the field to null instead of keeping this device's
        // id; any other value is stored as its toString text.
        setDeviceId(item.getDeviceId() != null ? item.getDeviceId().toString() : null);
        setSurveyDate(item.getSurveyDate());
    }

    public void setSurveyDate(Calendar surveyDate) {
        this.surveyDate = surveyDate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSurvey(SurveyDTO dto) {
        // LiveData.setValue must run on the main thread, unlike the postValue calls used by the
        // other view models here.
        surveyData.setValue(dto);
    }

    public void setRespondent(SurveyRespondentDTO dto) {
        respondentData.setValue(dto);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setSurveyId(Long surveyId) {
        this.surveyId = surveyId;
    }
}
