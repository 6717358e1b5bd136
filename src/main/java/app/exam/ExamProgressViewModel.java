package app.exam;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.filter.StayModel;

/**
 * Keeps the saving and loading flags of an exam screen as LiveData, and holds a StayModel handed
 * in through setSyncHandler.
 */
public class ExamProgressViewModel extends AndroidViewModel {

  private MutableLiveData<Boolean> saving = new MutableLiveData<>();
  private MutableLiveData<Boolean> loading = new MutableLiveData<>();
  private StayModel syncHandler;

  public ExamProgressViewModel(Application application) {
    super(application);
  }

  public LiveData<Boolean> getLoading() {
    return loading;
  }

  public LiveData<Boolean> getSaving() {
    return saving;
  }

  public StayModel getSyncHandler() {
    return syncHandler;
  }

  /**
   * postValue lets any thread call this. If several posts arrive before the main thread runs,
   * observers see only the last.
   */
  public void setLoading(Boolean value) {
    loading.postValue(value);
  }

  public void setSaving(Boolean value) {
    this.saving.postValue(value);
  }

  public void setSyncHandler(StayModel syncHandler) {
    this.syncHandler = syncHandler;
  }
}
