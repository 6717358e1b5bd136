/*
 * Keeps the survey list for a screen. Setting, appending and clearing all go through the
 * synchronized setSurveys, which stores the list in a plain field and posts it to the LiveData for
 * observers on the main thread.
 */
package app.survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.CommonUtils;

import com.dalveno.generic.dto.SurveyDTO;

import java.util.List;

public class AvailableSurveyListViewModel extends ViewModel {

    private final MutableLiveData<List<SurveyDTO>> surveys = new MutableLiveData<>();

    /**
     * appendSurveys reads this field rather than surveys.getValue(), because a value that has been
     * posted but not yet delivered would not show there.
     */
    private List<SurveyDTO> latestSurveys;

    public LiveData<List<SurveyDTO>> getSurveys() {
        return surveys;
    }

    public synchronized void setSurveys(List<SurveyDTO> surveys) {
        this.latestSurveys = surveys;
        this.surveys.postValue(surveys);
    }

    /**
     * The merge itself is left to CommonUtils.mergeLists, and its result replaces the held list.
     */
    public synchronized void appendSurveys(List<SurveyDTO> surveys) {
        List<SurveyDTO> oldList = this.latestSurveys;
        List<SurveyDTO> finalList = CommonUtils.mergeLists(oldList, surveys);
        setSurveys(finalList);
    }

    public void clearSurveys() {
        setSurveys(null);
    }
}
