package app.exam;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;

import java.util.Calendar;

import app.menu.UserPrefs;

/**
 * Holds the survey and respondent being shown or edited as LiveData, an editing flag, and the user
 * name read from UserPrefs.
 */
public class SurveyViewModel extends AndroidViewModel {

  private String currentUser;
  private MutableLiveData<SurveyDTO> survey = new MutableLiveData<>();
  private MutableLiveData<SurveyRespondentDTO> respondent = new MutableLiveData<>();
  private boolean editing;

  public SurveyViewModel(Application application) {
    super(application);
    // Read once at construction; later changes to the stored name do not reach this model.
    currentUser = UserPrefs.getUserName(application.getApplicationContext());
    Calendar.getInstance();
  }

  public String getCurrentUser() {
    return currentUser;
  }

  public LiveData<SurveyDTO> getSurvey() {
    return survey;
  }

  public LiveData<SurveyRespondentDTO> getRespondent() {
    return respondent;
  }

  public boolean isEditing() {
    return editing;
  }

  public void setEditing(boolean editing) {
    this.editing = editing;
  }

  /**
   * Uses setValue, so it must run on the main thread; observers get the survey at once.
   */
  public void postSurvey(SurveyDTO survey) {
    this.survey.setValue(survey);
  }

  public void postRespondent(SurveyRespondentDTO respondent) {
    this.respondent.setValue(respondent);
  }
}
