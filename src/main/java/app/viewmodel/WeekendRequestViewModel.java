/*
 * Holds the weekend request shown on a details screen and works out whether approve and edit
 * actions are available. This uses permissions read once at construction and a rank check on the
 * request's user. loadRequest computes the flags but leaves the request LiveData to setRequest.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.WeekendRequestDTO;

import app.menu.PermissionUtil;
import app.menu.UserRankChecker;

import app.enums.Permission;

public class WeekendRequestViewModel extends AndroidViewModel {

    private final MutableLiveData<WeekendRequestDTO> request = new MutableLiveData<>();
    private final MutableLiveData<Boolean> editEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> approveEnabled = new MutableLiveData<>();
    private boolean canEdit;
    private boolean canApprove;

    public WeekendRequestViewModel(Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
    }

    private void loadPermissions(Context context) {
        this.canEdit = PermissionUtil.hasPermission(
            context,
            Permission.EDIT_WEEKEND_REQUEST
        );
        this.canApprove = PermissionUtil.hasPermission(
            context,
            Permission.APPROVE_WEEKEND_REQUEST
        );
    }

    public LiveData<Boolean> getEditEnabled() {
        return editEnabled;
    }

    public LiveData<Boolean> getApproveEnabled() {
        return approveEnabled;
    }

    public LiveData<WeekendRequestDTO> getRequest() {
        return request;
    }

    public void loadRequest(WeekendRequestDTO request) {
        // A null request leaves both flags at their previous values.
        if (request == null) return;
        // Both flags require getIsApproved() to be null, so a decided request disables both.
        // Example: an undecided request with canEdit true gives true here.
        setApproveEnabled(request.getIsApproved() == null && canEdit);
        boolean upperUser = UserRankChecker.isUserRankBelowOrganizationUser(
            getApplication().getApplicationContext(),
            request.getUser()
        );
        // True only when canApprove, the rank check on the request's user and an undecided request
        // all hold.
        setEditEnabled(canApprove && upperUser && request.getIsApproved() == null);
    }

    public void setEditEnabled(Boolean editEnabled) {
        this.editEnabled.postValue(editEnabled);
    }

    public void setApproveEnabled(Boolean approveEnabled) {
        this.approveEnabled.postValue(approveEnabled);
    }

    public void setRequest(WeekendRequestDTO request) {
        // Uses setValue, so this must be called on the main thread and applies at once, while the
        // flags above are posted and may arrive later.
        this.request.setValue(request);
    }
}
