/*
 * Holds the state of an attendance check-in screen: display strings for the current date and time,
 * permission and image-requirement flags read once at construction, the daily shift list from
 * IxvoTixCache and the user's attendance records. updateAttendanceState combines the selected
 * shift with those records to decide whether the check-in or the check-out control is shown. Most
 * other members are plain holders for form values such as times, coordinates, remark and reason,
 * set and read by the screen using this model.
 */
package attendance;

import app.enums.AttendanceType;
import app.enums.Permission;
import app.enums.SettingKey;
import app.menu.AttendanceHelper;
import app.menu.PermissionUtil;
import app.menu.SettingsApplier;
import entity.DailyShiftEntity;
import app.repository.IxvoTixCache;
import app.util.CommonUtils;
import app.util.DateUtils;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AttendanceViewModel extends AndroidViewModel {
    /**
     * Taken from the cache once in the constructor and read by position in updateAttendanceState.
     */
    private final LiveData<List<DailyShiftEntity>> shifts;
    private MutableLiveData<String> dateText = new MutableLiveData<>();
    private MutableLiveData<String> yearText = new MutableLiveData<>();
    private MutableLiveData<String> timeText = new MutableLiveData<>();
    private MutableLiveData<String> dayText = new MutableLiveData<>();
    private MutableLiveData<String> userInfoText = new MutableLiveData<>();
    /**
     * Posted as false in the constructor; setSubmitting may be called from any thread because it
     * posts too.
     */
    private MutableLiveData<Boolean> submitting = new MutableLiveData();
    /**
     * Captured once in updateDateFields, so the date and time strings show the moment the model
     * was built and do not advance.
     */
    private Calendar currentDate;
	private MutableLiveData<List<UserAttendanceDTO>> attendanceList = new MutableLiveData<>();
    private MutableLiveData<Boolean> showCheckIn = new MutableLiveData<>();
    private MutableLiveData<Boolean> showCheckOut = new MutableLiveData<>();

    //permissions
    private boolean canSubmit;
    private boolean canViewAttendance;
    private boolean canViewIxvoTix;

    //settings
    private boolean imageRequiredIn;
    private boolean imageRequiredOut;

    private String checkInTime;
    private String checkOutTime;
    private Double latitude;
    private Double longitude;
    private IxvoTixDTO selectedIxvoTix;
    private int position;
    private String remark;
    private String reason;
    /**
     * Starts as an empty DTO so the getter returns an object until a caller replaces it.
     */
    private UserAttendanceDTO selectedAttendance = new UserAttendanceDTO();


    /**
     * Permissions, settings and date strings are read before the shift list. The date fields use
     * setValue, which LiveData allows only on the main thread, so the model has to be created
     * there.
     */
    public AttendanceViewModel(Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
        loadImageRequirements(application.getApplicationContext());
		updateDateFields();
        loadUserInfo(application.getApplicationContext());

        // Requires the Application to be a DalveNoApplication; any other class fails this cast
        // with a ClassCastException.
        IxvoTixCache cache = IxvoTixCache.getInstance(((DalveNoApplication) application).getDatabase());
        shifts = cache.getDailyShifts();
        // postValue delivers on the main thread later, so right after construction these three may
        // still read as null until the queued values land.
        submitting.postValue(false);
        showCheckIn.postValue(false);
        showCheckOut.postValue(false);
    }

	private void updateDateFields() {
        currentDate = Calendar.getInstance();
        dateText.setValue(String.format("%s %s", DateUtils.getMonthName(currentDate), currentDate.get(Calendar.DAY_OF_MONTH)));
        // Locale.US keeps the year in ASCII digits whatever the device locale.
        yearText.setValue(String.format(Locale.US, "%d", currentDate.get(Calendar.YEAR)));
        timeText.setValue(String.format("%s:%s", DateUtils.getHourText(currentDate), DateUtils.getMinuteText(currentDate)));
        dayText.setValue(String.format("%s", DateUtils.getWeekdayName(currentDate)));
    }

    private void loadUserInfo(Context context) {
        String userInfo = AttendanceHelper.getLastAttendanceText(context);
        userInfoText.postValue(userInfo);
    }

    private void loadImageRequirements(Context context) {
        imageRequiredIn = SettingsApplier.readBooleanSetting(context, SettingKey.IMAGE_REQUIRED_FOR_ATTENDANCE_IN);
        imageRequiredOut = SettingsApplier.readBooleanSetting(context, SettingKey.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT);
    }

    private void loadPermissions(Context context) {
        canSubmit = PermissionUtil.hasPermission(context, Permission.SUBMIT_ATTENDANCE);
        canViewAttendance = PermissionUtil.hasPermission(context, Permission.VIEW_ATTENDANCE);
        canViewIxvoTix = PermissionUtil.hasPermission(context, Permission.VIEW_DAILY_SHIFT);
    }

    /**
     * Stores the records first and then re-reads the summary text, so userInfoText reflects what
     * was just stored.
     */
    public void saveAttendanceList(List<UserAttendanceDTO> dtoList) {
        // Store the attendance list
        AttendanceHelper.storeFirstRecord(getApplication().getApplicationContext(), dtoList);

        // Update user info
        loadUserInfo(getApplication().getApplicationContext());
    }

    /**
     * Chooses which attendance control to show for the shift at the given position in shifts. Only
     * approved records whose shift id equals that shift's id count, and IN and OUT types are
     * matched by name ignoring case. With no match, check-in is shown; with an IN but no OUT,
     * check-out is shown; with an OUT, with or without an IN, both are hidden.
     */
    public void updateAttendanceState(int position) {
        DailyShiftEntity ds = null;
        if (shifts.getValue() != null) {
            // An out-of-range position is caught and logged, leaving ds null, which falls back to
            // showing check-in only.
            try {
                ds = shifts.getValue().get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean isCheckedIn = false;
        boolean isCheckedOut = false;
        boolean checkInMode = true; // normal check in
        boolean checkOutMode = false;
        List<UserAttendanceDTO> dtoList = attendanceList.getValue();
        // Records come from setAttendanceList; a null or empty list skips the loop and keeps the
        // check-in default.
        if (ds != null && CommonUtils.isNotEmpty(dtoList)) {
            for (UserAttendanceDTO dto : dtoList) {
                if (dto == null) continue;
                if (!CommonUtils.isTrue(dto.getIsApproved())) continue;
                if (dto.getShift() == null) continue;
                if (!CommonUtils.isEqual(dto.getShift().getId(), ds.getId())) continue;
                if (CommonUtils.equalsIgnoreCase(AttendanceType.IN.getName(), dto.getAttendanceType())) {
                    isCheckedIn = true;
                    continue;
                }
                if (CommonUtils.equalsIgnoreCase(AttendanceType.OUT.getName(), dto.getAttendanceType())) {
                    isCheckedOut = true;
                }
            }
        }
        // Example: an IN and an OUT record for the shift set both flags, so the else branch hides
        // both controls.
        if (isCheckedIn || isCheckedOut) {
            if (isCheckedIn && !isCheckedOut) {
                // has already checked in
                checkInMode = false;
                checkOutMode = true;
            } else {
                // has already checked out
                checkInMode = false;
            }
        }
        // Posted rather than set, so observers get the result on the main thread even when this
        // runs elsewhere.
        showCheckIn.postValue(checkInMode);
        showCheckOut.postValue(checkOutMode);
    }

    public void setAttendanceList(List<UserAttendanceDTO> attendanceDTOList) {
        // Uses setValue, so unlike setSubmitting it must run on the main thread; call it before
        // updateAttendanceState so the new records are used.
        this.attendanceList.setValue(attendanceDTOList);
    }

    public void setSubmitting(boolean submitting) {
        this.submitting.postValue(submitting);
    }

    public LiveData<Boolean> getSubmitting() {
        return this.submitting;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public LiveData<List<DailyShiftEntity>> getShifts() {
        return shifts;
    }

    public LiveData<Boolean> getShowCheckIn() {
        return showCheckIn;
    }

    public LiveData<Boolean> getShowCheckOut() {
        return showCheckOut;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public IxvoTixDTO getSelectedIxvoTix() {
        return selectedIxvoTix;
    }

    public void setSelectedIxvoTix(IxvoTixDTO selectedIxvoTix) {
        this.selectedIxvoTix = selectedIxvoTix;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public UserAttendanceDTO getSelectedAttendance() {
        return selectedAttendance;
    }

    public void setSelectedAttendance(UserAttendanceDTO selectedAttendance) {
        this.selectedAttendance = selectedAttendance;
    }

    public boolean getCanSubmit() {
        return canSubmit;
    }

    public boolean getCanViewAttendance() {
        return canViewAttendance;
    }

    public boolean getCanViewIxvoTix() {
        return canViewIxvoTix;
    }

    public boolean getImageRequiredIn() {
        return imageRequiredIn;
    }

    public boolean getImageRequiredOut() {
        return imageRequiredOut;
    }
}
