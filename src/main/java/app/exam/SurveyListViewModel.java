package app.exam;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SurveyDTO;

import java.util.List;

import app.util.CommonUtils;

/**
 * Keeps the current survey list as LiveData. filterSurveys combines the list already held with a
 * new one through CommonUtils.mergeLists.
 */
public class SurveyListViewModel extends ViewModel {

  private final MutableLiveData<List<SurveyDTO>> surveys = new MutableLiveData<>();

  public void filterSurveys(List<SurveyDTO> surveys) {
    // Null before the first post and after clearSurveys.
    List<SurveyDTO> currentList = this.surveys.getValue();
    List<SurveyDTO> filteredList = CommonUtils.mergeLists(currentList, surveys);
    postSurveys(filteredList);
  }

  public LiveData<List<SurveyDTO>> getSurveys() {
    return surveys;
  }

  public void clearSurveys() {
    this.postSurveys(null);
  }

  /**
   * Uses setValue, so calls must come from the main thread.
   */
  public void postSurveys(List<SurveyDTO> surveys) {
    this.surveys.setValue(surveys);
  }
}
