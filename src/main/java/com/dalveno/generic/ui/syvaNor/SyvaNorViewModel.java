/*
 * Exposes one AccompanyDoctorItem, looked up by record id through UserRepository on the
 * application's database, together with the id it was built for. The nested factory carries that
 * id into the constructor, which the default provider cannot supply.
 */
package com.dalveno.generic.ui.syvaNor;

import app.entity.AccompanyDoctorItem;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import app.repository.UserRepository;

public class SyvaNorViewModel extends AndroidViewModel {
  private Long recordId;
  private LiveData<AccompanyDoctorItem> details;

  public SyvaNorViewModel(Application application, Long recordId) {
    super(application);
    this.recordId = recordId;
    // The application must be a DalveNoApplication; any other Application type makes this cast
    // throw ClassCastException.
    UserRepository userRepository = UserRepository.getInstance(
        ((DalveNoApplication) application).getDatabase());
    details = userRepository.findById(recordId);
  }

  public Long getRecordId() {
    return recordId;
  }

  public LiveData<AccompanyDoctorItem> getDetails() {
    return details;
  }

  public static class SyvaNorViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @NonNull private final Application application;
    /**
     * Kept as a boxed Long and passed on unchanged, so a null id reaches the repository lookup as
     * null.
     */
    private Long recordId;

    public SyvaNorViewModelFactory(@NonNull Application application, Long recordId) {
      this.application = application;
      this.recordId = recordId;
    }


    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      // modelClass is ignored, so this factory always builds a SyvaNorViewModel carrying the id
      // given to the factory.
      return (T) new SyvaNorViewModel(application, recordId);
    }
  }
}
