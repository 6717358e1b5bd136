/*
 * Holds the record shown on a detail screen, and whether the user may view the institute
 * department. The permission is read once, at construction. setSelectedRx uses setValue, so it
 * must be called on the main thread, and getSelectedRx().getValue() reflects the new record at
 * once.
 */
package app.synorio;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.menu.PermissionUtil;

import com.dalveno.generic.dto.SynoRioDTO;

import app.enums.Permission;

public class SynoRioDetailViewModel extends AndroidViewModel {
  private final MutableLiveData<SynoRioDTO> selectedRx = new MutableLiveData<>();
  private boolean canViewDepartment;

  public SynoRioDetailViewModel(@NonNull Application application) {
    super(application);
    loadPermission(application.getApplicationContext());
  }

  private void loadPermission(Context context) {
    canViewDepartment =
        PermissionUtil.hasPermission(context, Permission.VIEW_INSTITUTE_DEPARTMENT);
  }

  public LiveData<SynoRioDTO> getSelectedRx() {
    return selectedRx;
  }

  public boolean isCanViewDepartment() {
    return canViewDepartment;
  }

  public void setSelectedRx(SynoRioDTO selectedRx) {
    this.selectedRx.setValue(selectedRx);
  }
}
