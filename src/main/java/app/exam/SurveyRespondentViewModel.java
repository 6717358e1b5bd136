package app.exam;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SurveyRespondentDTO;

import java.util.List;

import app.util.CommonUtils;

/**
 * Keeps a list of SurveyRespondentDTO as LiveData. filterRespondents merges the held list with a
 * new one through CommonUtils.mergeLists.
 */
public class SurveyRespondentViewModel extends ViewModel {

  private final MutableLiveData<List<SurveyRespondentDTO>> respondents = new MutableLiveData<>();

  public void filterRespondents(List<SurveyRespondentDTO> respondent) {
    // getValue does not include a postValue still pending, so this merges with the last value
    // already delivered on the main thread.
    List<SurveyRespondentDTO> currentList = this.respondents.getValue();
    List<SurveyRespondentDTO> filteredList = CommonUtils.mergeLists(currentList, respondent);
    postRespondents(filteredList);
  }

  public LiveData<List<SurveyRespondentDTO>> getRespondents() {
    return respondents;
  }

  /**
   * Posts null, so the next merge starts from no current list.
   */
  public void clearRespondents() {
    this.postRespondents(null);
  }

  public void loadRespondents(Long surveyId) {
  }

  public void postRespondents(List<SurveyRespondentDTO> respondents) {
    this.respondents.postValue(respondents);
  }
}
