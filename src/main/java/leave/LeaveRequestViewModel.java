/*
 * Holds the state of a leave request form: the available leave types, the selected type, the from
 * and to dates, and a description note. LiveData setters post their values, so they work from any
 * thread but a getter read just after a set may still return the old value. Whether the
 * description is required comes from a stored setting read once when the view model is built.
 */
package leave;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.LeaveTypeDTO;

import java.util.Calendar;
import java.util.List;

import app.menu.SettingsApplier;

import app.enums.SettingKey;

public class LeaveRequestViewModel extends AndroidViewModel {

  /**
   * Filled by setLeaveTypes, which posts, so it can be set from a background load.
   */
  private MutableLiveData<List<LeaveTypeDTO>> leaveTypes = new MutableLiveData<>();

  private MutableLiveData<LeaveTypeDTO> selectedLeaveType = new MutableLiveData<>();

  /**
   * Plain field, not LiveData: nothing observes it, and this class does not keep it in step with
   * selectedLeaveType.
   */
  private Long selectedLeaveTypeId;

  private MutableLiveData<Calendar> fromDateData = new MutableLiveData<>();

  private MutableLiveData<Calendar> toDateData = new MutableLiveData<>();

  /**
   * ObservableField.set notifies data-binding listeners at once, unlike the posted LiveData
   * setters.
   */
  private final ObservableField<String> descriptionNote = new ObservableField<>();

  /**
   * Read only in the constructor; a setting changed later is not seen by an existing instance.
   */
  private boolean descriptionRequired;

  public LiveData<Calendar> getToDate() {
    return toDateData;
  }

  public Long getSelectedLeaveTypeId() {
    return selectedLeaveTypeId;
  }

  public LiveData<List<LeaveTypeDTO>> getLeaveTypes() {
    return leaveTypes;
  }

  public ObservableField<String> getDescriptionNote() {
    return descriptionNote;
  }

  public LiveData<LeaveTypeDTO> getSelectedLeaveType() {
    return selectedLeaveType;
  }

  public LiveData<Calendar> getFromDate() {
    return fromDateData;
  }

  public LeaveRequestViewModel(@NonNull Application application) {
    super(application);
    this.descriptionRequired =
        SettingsApplier.readBooleanSetting(
            application.getApplicationContext(), SettingKey.LEAVE_DESCRIPTION_NOTE_IS_REQUIRED);
  }

  public boolean isDescriptionRequired() {
    return descriptionRequired;
  }

  public void setToDate(Calendar toDate) {
    // Posted, so getToDate().getValue() may not reflect this date until the main thread delivers
    // it.
    toDateData.postValue(toDate);
  }

  public void setSelectedLeaveTypeId(Long selectedLeaveTypeId) {
    this.selectedLeaveTypeId = selectedLeaveTypeId;
  }

  public void setLeaveTypes(List<LeaveTypeDTO> leaveTypes) {
    this.leaveTypes.postValue(leaveTypes);
  }

  public void setDescriptionNote(String descriptionNote) {
    this.descriptionNote.set(descriptionNote);
  }

  public void setSelectedLeaveType(LeaveTypeDTO leaveType) {
    this.selectedLeaveType.postValue(leaveType);
  }

  public void setFromDate(Calendar fromDate) {
    fromDateData.postValue(fromDate);
  }
}
