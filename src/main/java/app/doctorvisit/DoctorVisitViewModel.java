/*
 * Holds one doctor visit and decides whether the current user may approve it. The approval
 * permission and the promised-brand setting are read once in the constructor. checkApproval then
 * combines that permission with a rank check of the visit's user and with whether the visit is
 * still undecided, and posts the outcome to approvalResult.
 */
package app.doctorvisit;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.DoctorVisitDTO;

import app.enums.Permission;
import app.enums.SettingKey;
import app.menu.PermissionUtil;
import app.menu.SettingsApplier;
import app.menu.UserRankChecker;

public class DoctorVisitViewModel extends AndroidViewModel {

  private MutableLiveData<DoctorVisitDTO> visit = new MutableLiveData<>();
  private MutableLiveData<Boolean> approvalResult = new MutableLiveData<>();
  private boolean promisedBrandAllowed;

  public DoctorVisitViewModel(@NonNull Application application) {
    super(application);
    // check if approval enable or disabled
    approvalEnabled =
        PermissionUtil.hasPermission(
            application.getApplicationContext(), Permission.APPROVE_DOCTOR_VISIT);
    loadPromisedBrandSetting(application.getApplicationContext());
  }

  private void loadPromisedBrandSetting(Context context) {
    // Read once, so a later change to the setting is not seen by this instance.
    promisedBrandAllowed =
        SettingsApplier.readBooleanSetting(context, SettingKey.DOCTOR_VISIT_ALLOW_PROMISED_BRAND);
  }

  public LiveData<DoctorVisitDTO> getVisit() {
    return visit;
  }

  public LiveData<Boolean> getApprovalResult() {
    return approvalResult;
  }

  public boolean isPromisedBrandAllowed() {
    return promisedBrandAllowed;
  }

  public void checkApproval(DoctorVisitDTO visit) {
    userAllowed =
        UserRankChecker.isUserRankBelowOrganizationUser(
            getApplication().getApplicationContext(), visit.getUser());
    // True only when the permission is held, the visit's user passes the rank check and
    // getIsApproved is null; a visit with any approval value gives false.
    boolean result = approvalEnabled && userAllowed && visit.getIsApproved() == null;
    setApprovalResult(result);
  }

  public void setApprovalResult(Boolean value) {
    // postValue hands the value to the main thread, so this can be called from any thread; when
    // several posts arrive quickly, observers may see only the latest.
    approvalResult.postValue(value);
  }

  public void onSelectionIgnored(int position) {
  }

  public void setVisit(DoctorVisitDTO value) {
    // LiveData.setValue must run on the main thread.
    this.visit.setValue(value);
  }

  /** Check if approval option can be enabled */
  private boolean approvalEnabled;

  /** Whether the visit's user passes the user rank check */
  private boolean userAllowed;
}
