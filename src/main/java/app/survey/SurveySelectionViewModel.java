/*
 * Holds what the user has picked across survey screens. A cached option and a list position are
 * plain fields, the chosen survey and respondent are LiveData, and a save result is posted for
 * observers to react to.
 */
package app.survey;

import app.entity.CacheEntry;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;

public class SurveySelectionViewModel extends ViewModel {

    private CacheEntry selectedOption;
    private int selectedPosition = 0;

    private MutableLiveData<SurveyDTO> selectedSurvey = new MutableLiveData<>();
    private MutableLiveData<SurveyRespondentDTO> selectedRespondent = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveResult = new MutableLiveData<>();

    public CacheEntry getSelectedOption() {
        return selectedOption;
    }

    public LiveData<SurveyDTO> getSelectedSurvey() {
        return selectedSurvey;
    }

    public LiveData<SurveyRespondentDTO> getSelectedRespondent() {
        return selectedRespondent;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public LiveData<Boolean> getSaveResult() {
        return saveResult;
    }

    public void setSelectedOption(CacheEntry selectedOption) {
        this.selectedOption = selectedOption;
    }

    public void setSelectedSurvey(SurveyDTO survey) {
        // setValue must run on the main thread, and active observers receive the new survey before
        // this method returns.
        this.selectedSurvey.setValue(survey);
    }

    public void setSelectedRespondent(SurveyRespondentDTO respondent) {
        this.selectedRespondent.setValue(respondent);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setSaveResult(Boolean success) {
        // Unlike the selection setters, postValue may be called from a background thread; the
        // result reaches observers later, on the main thread.
        this.saveResult.postValue(success);
    }
}
