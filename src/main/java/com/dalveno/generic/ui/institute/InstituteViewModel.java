/*
 * Holds one institute for the details screen: the constructor looks it up by id in
 * InstituteContactRepository, built on the application's database, and reads two permission flags
 * once through PermissionUtil. The nested factory exists because the constructor needs the id,
 * which the default provider cannot supply.
 */
package com.dalveno.generic.ui.institute;

import model.DepartmentFilter;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import app.menu.PermissionUtil;
import app.repository.InstituteContactRepository;

import app.enums.Permission;

public class InstituteViewModel extends AndroidViewModel {

  private LiveData<DepartmentFilter> institute;

  private boolean canEdit;
  private boolean canUpdateImageAndLocation;

  public InstituteViewModel(Application application, long instituteId) {
    super(application);
    // The application must be a DalveNoApplication, or this cast throws ClassCastException.
    InstituteContactRepository repository = InstituteContactRepository.getInstance(
        ((DalveNoApplication) application).getDatabase());
    institute = repository.getById(instituteId);
    // Permissions are checked only here, so a change while this view model lives is not picked up.
    loadPermissions(application.getApplicationContext());
  }

  private void loadPermissions(Context context) {
    canEdit = PermissionUtil.hasPermission(context, Permission.EDIT_INSTITUTE);
    canUpdateImageAndLocation = PermissionUtil.hasPermission(context, Permission.UPDATE_INSTITUTE_IMAGE_AND_LOCATION);
  }

  public LiveData<DepartmentFilter> getInstitute() {
    return institute;
  }

  public static class InstituteViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @NonNull
    private final Application application;
    private long instituteId;

    public InstituteViewModelFactory(@NonNull Application application, long instituteId) {
      this.application = application;
      this.instituteId = instituteId;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      // modelClass is ignored, so this factory always builds an InstituteViewModel for the id
      // given to it.
      return (T) new InstituteViewModel(application, instituteId);
    }
  }

}
