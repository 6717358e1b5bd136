/*
 * Holds the prescription being viewed, its editable and approvable flags as LiveData, and
 * permission flags read once at construction. applyPermissions derives both flags from a
 * prescription together with the user's approve permission, and a plain int position is kept
 * alongside.
 */
package app.prescription;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.enums.Permission;
import app.menu.PermissionUtil;
import app.util.CommonUtils;

import com.dalveno.generic.dto.PrescriptionDTO;

public class PrescriptionViewModel extends AndroidViewModel {
    private final MutableLiveData<PrescriptionDTO> prescription;
    private final MutableLiveData<Boolean> editable;
    private final MutableLiveData<Boolean> approvable;
    private boolean canViewDepartment;
    private boolean canApprove;
    private int position;

    public PrescriptionViewModel(@NonNull Application application) {
        super(application);
        prescription = new MutableLiveData<>();
        editable = new MutableLiveData<>();
        approvable = new MutableLiveData<>();
        // Permissions are read once, so a change made while this view model lives is not picked
        // up.
        loadPermissions(application.getApplicationContext());
    }

    private void loadPermissions(Context context) {
        canViewDepartment = PermissionUtil.hasPermission(context, Permission.VIEW_INSTITUTE_DEPARTMENT);
        canApprove = PermissionUtil.hasPermission(context, Permission.APPROVE_PRESCRIPTION);
    }

    public LiveData<Boolean> getApprovable() {
        return approvable;
    }

    public LiveData<Boolean> getEditable() {
        return editable;
    }

    public int getPosition() {
        return position;
    }

    public LiveData<PrescriptionDTO> getPrescription() {
        return prescription;
    }

    public boolean getCanViewDepartment() {
        return canViewDepartment;
    }

    public void applyPermissions(PrescriptionDTO dto) {
        if (dto != null) {
            // Editable only while no approval decision is recorded (isApproved is null) and the
            // record allows editing. A recorded false counts as decided too.
            setEditable(dto.getIsApproved() == null && CommonUtils.isTrue(dto.getCanEdit()));
            // Approvable needs the user's approve permission, the record's canApprove flag and no
            // recorded decision. For example, with isApproved null and both record flags true, a
            // user lacking the permission gets editable true and approvable false. A null dto
            // leaves both flags unchanged.
            setApprovable(canApprove && CommonUtils.isTrue(dto.getCanApprove()) && dto.getIsApproved() == null);
        }
    }

    public void setApprovable(Boolean approvable) {
        // postValue may be called from any thread. The value reaches observers later on the main
        // thread, and if several values are posted before that, only the last is delivered.
        this.approvable.postValue(approvable);
    }

    public void setEditable(Boolean editable) {
        this.editable.postValue(editable);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrescription(PrescriptionDTO dto) {
        // setValue must be called on the main thread and notifies observers right away, unlike the
        // posted flags.
        this.prescription.setValue(dto);
    }
}
