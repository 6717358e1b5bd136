package app.exam;

import app.entity.AccompanyDoctorItem;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.repository.UserRepository;

/**
 * Gives a screen the locally stored AccompanyDoctorItem for a chosen id, plus a save status and
 * syncing and ready flags. setSurveyId stores the id and points the surveyEntity mediator at a
 * repository query for it. Observers of getSurveyEntity therefore follow whichever id was set
 * last.
 */
public class SurveyLocalViewModel extends AndroidViewModel {

  private AppDatabase database;
  private MutableLiveData<Boolean> saveStatus = new MutableLiveData<>();
  private MediatorLiveData<AccompanyDoctorItem> surveyEntity = new MediatorLiveData<>();
  private Long surveyId;
  private LiveData<AccompanyDoctorItem> currentSource;
  private boolean syncing;
  private boolean ready;

  public SurveyLocalViewModel(Application application) {
    super(application);
    // The cast requires the Application to be a DalveNoApplication, or construction fails.
    database = ((DalveNoApplication) getApplication()).getDatabase();
  }

  private void loadFromDatabase(Long id) {
    UserRepository userRepository = UserRepository.getInstance(database);
    LiveData<AccompanyDoctorItem> source = userRepository.findById(id);
    // Dropping the previous source stops rows for an earlier id from still reaching surveyEntity
    // after the id changes.
    if (currentSource != null) {
      surveyEntity.removeSource(currentSource);
    }
    currentSource = source;
    // The mediator only listens to the source while it has an active observer.
    surveyEntity.addSource(source, surveyEntity::postValue);
  }

  public boolean isSyncing() {
    return syncing;
  }

  public LiveData<AccompanyDoctorItem> getSurveyEntity() {
    return surveyEntity;
  }

  public Long getSurveyId() {
    return surveyId;
  }

  public LiveData<Boolean> getSaveStatus() {
    return saveStatus;
  }

  public boolean isReady() {
    return ready;
  }

  public void setRefreshing(boolean refreshing) {
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  /**
   * A null argument throws NullPointerException when unboxed into the field.
   */
  public void setSyncing(Boolean value) {
    this.syncing = value;
  }

  public void setSurveyId(Long surveyId) {
    this.surveyId = surveyId;
    loadFromDatabase(surveyId);
  }

  /**
   * postValue lets a background save report its status.
   */
  public void postSaveStatus(Boolean status) {
    this.saveStatus.postValue(status);
  }
}
