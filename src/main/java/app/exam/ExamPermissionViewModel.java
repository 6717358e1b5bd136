package app.exam;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;

import app.menu.PermissionUtil;

import app.enums.Permission;

/**
 * Holds the state of an exam answer screen as LiveData: the survey, the respondent, a loading flag
 * and the save result, plus two answer permissions. The permissions are read once when the model
 * is built and are not changed afterwards.
 */
public class ExamPermissionViewModel extends AndroidViewModel {

  private MutableLiveData<Boolean> loading = new MutableLiveData<>();
  private MutableLiveData<SurveyDTO> survey = new MutableLiveData<>();
  private MutableLiveData<SurveyRespondentDTO> respondent = new MutableLiveData<>();
  private MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
  private boolean createAnswerAllowed;
  private boolean editAnswerAllowed;

  public ExamPermissionViewModel(Application application) {
    super(application);
    new MutableLiveData<>();
    Context context = application.getApplicationContext();
    initPermissions(context);
  }

  private void initPermissions(Context context) {
    createAnswerAllowed = PermissionUtil.hasPermission(context, Permission.CREATE_EXAM_ANSWER);
    editAnswerAllowed = PermissionUtil.hasPermission(context, Permission.EDIT_EXAM_ANSWER);
  }

  /**
   * Returns the mutable object, so callers can also set loading directly.
   */
  public MutableLiveData<Boolean> getLoading() {
    return loading;
  }

  public LiveData<SurveyDTO> getSurvey() {
    return survey;
  }

  public LiveData<SurveyRespondentDTO> getRespondent() {
    return respondent;
  }

  public LiveData<Boolean> getSaveResult() {
    return saveResult;
  }

  public boolean isCreateAnswerAllowed() {
    return createAnswerAllowed;
  }

  public boolean isEditAnswerAllowed() {
    return editAnswerAllowed;
  }

  /**
   * Uses setValue, so it must be called on the main thread; observers see the value at once.
   */
  public void setLoading(boolean loading) {
    this.loading.setValue(loading);
  }

  /**
   * Main thread only, like setLoading.
   */
  public void postSurvey(SurveyDTO survey) {
    this.survey.setValue(survey);
  }

  public void postRespondent(SurveyRespondentDTO respondent) {
    this.respondent.setValue(respondent);
  }

  /**
   * Uses postValue, so a background thread may report the result; observers get it later on the
   * main thread.
   */
  public void postSaveResult(Boolean result) {
    this.saveResult.postValue(result);
  }
}
