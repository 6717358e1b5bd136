/*
 * Decides once, at construction, whether doctor creation is allowed. The answer is true only when
 * the user holds the create-doctor permission and the auto-approve setting is on. The result is
 * published as a single LiveData value. Later changes to the permission or the setting are not
 * reflected in an existing instance.
 */
package app.doctor.filter;

import app.menu.PermissionUtil;
import app.menu.SettingsApplier;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.enums.Permission;
import app.enums.SettingKey;

public class DoctorPermissionViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> permitted = new MutableLiveData<>();
    private boolean canCreateDoctor;
    private boolean canAutoApprove;

    public DoctorPermissionViewModel(@NonNull Application application) {
        super(application);
        // -- Load Values --
        loadCreatePermission(application.getApplicationContext());
        // Both flags must be loaded before the combined value is posted below.
        loadAutoApprove(application.getApplicationContext());
        // -- Compute Permission --
        permitted.postValue(canCreateDoctor && canAutoApprove);
    }

    private void loadAutoApprove(Context context) {
        canAutoApprove = SettingsApplier.readBooleanSetting(context, SettingKey.AUTO_APPROVE_DOCTOR);
    }

    private void loadCreatePermission(Context context) {
        canCreateDoctor = PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR);
    }

    public LiveData<Boolean> getPermitted() {
        return permitted;
    }
}
