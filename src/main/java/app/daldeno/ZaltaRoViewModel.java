/*
 * Holds the state for a monthly tour plan screen. Permissions and one setting are read once when
 * the model is created. applyResponse turns server data into info, others, summary, canEdit and
 * canApprove. applyZaltaRoInfo builds one TourDay for each day of the selected month, sorts plans,
 * accompany entries and start/end points into those days by day of month, and then works out which
 * buttons are enabled. That step reads canEdit and canApprove, so applyResponse has to run first.
 * Several setters use setValue, so applyResponse, applyZaltaRoInfo and setSelectedMonth must run
 * on the main thread.
 */
package app.daldeno;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.menu.PermissionUtil;
import app.menu.SettingsApplier;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.generic.response.ZaltaRoListOthers;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.enums.Permission;
import app.enums.SettingKey;

import app.model.TourDay;

public class ZaltaRoViewModel extends AndroidViewModel {

    /**
     * These four flags are set only in the constructor, so permission or setting changes during
     * the model's life are not picked up.
     */
    private boolean canManageZaltaRo;
    private boolean canApproveZaltaRo;
    private boolean canResetStatus;
    private boolean showStartEndPoint;
    private Long selectedId;
    /**
     * Set from outside; applyZaltaRoInfo treats only the value 3 as allowing approve and reset.
     */
    private int status = 0;
    private MutableLiveData<Boolean> editEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> approveEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resetEnabled = new MutableLiveData<>();
    private MutableLiveData<Calendar> selectedMonth = new MutableLiveData<>();
    private MutableLiveData<List<ZaltaRoDTO>> tourPlans = new MutableLiveData<>();
    private MutableLiveData<ZaltaRoInfoDTO> zaltaRoInfo = new MutableLiveData<>();
    private MutableLiveData<List<TourDay>> days = new MutableLiveData<>();
    private MutableLiveData<TourDay> selectedDay = new MutableLiveData<>();
    private MutableLiveData<Boolean> dayEditable = new MutableLiveData<>();
    private MutableLiveData<Map<String, String>> summary = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canEdit = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canApprove = new MutableLiveData<>();
    private final MutableLiveData<ZaltaRoListOthers> others = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasEntries = new MutableLiveData<>();
    private MutableLiveData<Boolean> cancelEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> accompanyEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> reportVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> summaryVisible = new MutableLiveData<>();

    /**
     * Reused for every month: buildCalendarDays clears and refills this same instance and posts
     * it, so anyone holding an earlier emission sees it change. Index i holds day i + 1.
     */
    List<TourDay> calendarDays = new ArrayList<>();
    /**
     * Recomputed whenever selectedMonth changes, but only while someone observes it; a null month
     * yields FALSE.
     */
    private LiveData<Boolean> selectedDateNotPast = Transformations.map(selectedMonth, calendar ->
            isNotPastDate(calendar));

    /**
     * A plain field rather than LiveData, so changing it notifies nobody.
     */
    private Calendar selectedDate;

    public ZaltaRoViewModel(Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
        loadFeatureFlags(application.getApplicationContext());
    }

    private void loadPermissions(Context context) {
        canManageZaltaRo = PermissionUtil.hasPermission(context, Permission.MANAGE_TOUR_PLAN_V_3);
        canApproveZaltaRo = PermissionUtil.hasPermission(context, Permission.APPROVE_TOUR_PLAN);
        canResetStatus = PermissionUtil.hasPermission(context, Permission.RESET_TOUR_PLAN_STATUS);
    }

    private void loadFeatureFlags(Context context) {
        showStartEndPoint = SettingsApplier.readBooleanSetting(context, SettingKey.TOUR_PLAN_SHOW_START_POINT_END_POINT);
    }

    /**
     * Both calendars pass through DateUtils.startOfDay before compareTo, and a result of zero or
     * more means not past; for example, any time on today's date returns TRUE and yesterday
     * returns FALSE.
     */
    private static Boolean isNotPastDate(Calendar calendar) {
        if (calendar != null) {
            Calendar today = DateUtils.startOfDay(Calendar.getInstance());
            Calendar selectedDate = DateUtils.startOfDay(calendar);
            return selectedDate.compareTo(today) >= 0;
        }
        return Boolean.FALSE;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    /**
     * The selected month is cloned so that setting DAY_OF_MONTH does not change the LiveData's
     * value; with no month set, the current date is used. For a 30-day month, days 1 to 30 become
     * indices 0 to 29.
     */
    public void buildCalendarDays() {
        calendarDays.clear();
        Calendar cal;
        if (selectedMonth.getValue() != null) {
            cal = (Calendar) selectedMonth.getValue().clone();
        } else {
            cal = Calendar.getInstance();
        }
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= lastDay; day++) {
            cal.set(Calendar.DAY_OF_MONTH, day);
            TourDay tourDay = new TourDay(cal);
            calendarDays.add(tourDay);
        }
        days.postValue(calendarDays);
    }

    public boolean isShowStartEndPoint() {
        return showStartEndPoint;
    }

    public void applyZaltaRoInfo(ZaltaRoInfoDTO zaltaRoInfo) {
        if (zaltaRoInfo != null) {
            buildCalendarDays();
            // The locals days and tourPlans hide the fields of the same name; the LiveData fields
            // are reached through this.days and the setter.
            List<TourDay> days = calendarDays;
            List<ZaltaRoDTO> tourPlans = zaltaRoInfo.getZaltaRoList();
            List<ZaltaRoAccompanyWithDTO> accompanyWithList = zaltaRoInfo.getAccompanyWithList();
            List<ZaltaRoStartEndPointDTO> startEndPoints = zaltaRoInfo.getStartEndPointList();
            setTourPlans(tourPlans);
            // Each non-null plan overwrites this value, so the approval flag of the last non-null
            // plan is applied to every day and used for reset.
            Boolean isApproved = null;
            boolean hasEntries = false;
            if (CommonUtils.isNotEmpty(tourPlans)) {
                hasEntries = true;
                for (ZaltaRoDTO item : tourPlans) {
                    if (item == null) continue;
                    isApproved = item.getIsApproved();
                    Calendar dateCal = DateUtils.parseDate(item.getTourDate());
                    if (dateCal != null) {
                        // Only the day of month is used; the month and year of tourDate are not
                        // compared with the selected month. A date on the 31st in a 30-day month
                        // gives index 30, which throws; the exception is caught and printed, and
                        // the entry is left out.
                        int day = dateCal.get(Calendar.DAY_OF_MONTH) - 1;
                        try {
                            days.get(day).getTourPlans().add(item);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            if (CommonUtils.isNotEmpty(accompanyWithList)) {
                hasEntries = true;
                for (ZaltaRoAccompanyWithDTO item : accompanyWithList) {
                    if (item == null) continue;
                    Calendar dateCal = DateUtils.parseDate(item.getTourDate());
                    if (dateCal != null) {
                        int day = dateCal.get(Calendar.DAY_OF_MONTH) - 1;
                        try {
                            List<ZaltaRoAccompanyWithDTO> existingList = days.get(day)
                                    .getAccompanyWithList();
                            // A day without an accompany list gets a new one, which is set back on
                            // the day so the next entry for that day adds to it.
                            if (existingList == null) {
                                existingList = new ArrayList<>();
                            }
                            existingList.add(item);
                            days.get(day).setAccompanyWithList(existingList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            if (CommonUtils.isNotEmpty(startEndPoints)) {
                hasEntries = true;
                for (ZaltaRoStartEndPointDTO item : startEndPoints) {
                    if (item == null) continue;
                    Calendar dateCal = DateUtils.parseDate(item.getTourDate());
                    if (dateCal != null) {
                        int day = dateCal.get(Calendar.DAY_OF_MONTH) - 1;
                        try {
                            // If several points share a date, the last one in the list stays on
                            // that day.
                            days.get(day).setStartEndPoint(item);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            if (CommonUtils.isNotEmpty(days)) {
                for (TourDay day : days) {
                    if (day == null) continue;
                    // Every day gets the same editable value, taken from the manage permission and
                    // the canEdit value set by applyResponse.
                    boolean editable = this.canManageZaltaRo && CommonUtils.isTrue(canEdit.getValue());
                    day.setEditState(editable, isApproved);
                }
            }
            setHasEntries(hasEntries);
            setEditEnabled(this.canManageZaltaRo && CommonUtils.isTrue(canEdit.getValue()));
            boolean isUnApproved = (status == 3);
            // Approve needs the permission, status 3, at least one entry and canApprove true;
            // reset swaps canApprove for a non-null approval flag from the plans.
            setApproveEnabled(this.canApproveZaltaRo && isUnApproved
                    && hasEntries && CommonUtils.isTrue(canApprove.getValue()));
            setResetEnabled(this.canResetStatus && isUnApproved
                    && hasEntries && isApproved != null);
            // Posts the same calendarDays instance that buildCalendarDays already posted, now with
            // the entries filled in.
            this.days.postValue(days);
        }
    }

    public void clearResponse() {
        // Takes the empty branch of applyResponse: plans, others and summary are cleared, canEdit
        // becomes FALSE and canApprove null.
        applyResponse(null);
    }

    public void setSelectedMonth(Calendar month) {
        selectedMonth.setValue(month);
    }

    /**
     * postValue applies the value later on the main thread, so getApproveEnabled().getValue()
     * still returns the old value right after this call.
     */
    public void setApproveEnabled(Boolean enabled) {
        this.approveEnabled.postValue(enabled);
    }

    public void setEditEnabled(Boolean enabled) {
        this.editEnabled.postValue(enabled);
    }

    public void setResetEnabled(Boolean enabled) {
        this.resetEnabled.postValue(enabled);
    }

    public void applyResponse(ZaltaRoListV2ResponseData data) {
        Boolean canApprove = null;
        // setZaltaRoInfo posts, while setCanEdit and setCanApprove set values at once, so canEdit
        // and canApprove already hold the new values when zaltaRoInfo observers are dispatched.
        if (data != null && data.getZaltaRoInfo() != null) {
            ZaltaRoInfoDTO zaltaRoInfo = data.getZaltaRoInfo();
            setZaltaRoInfo(zaltaRoInfo);
            // Only the edit, approve, approved and approval list fields of the new object are
            // copied from the info.
            ZaltaRoListOthers others = new ZaltaRoListOthers();
            others.setCanEdit(zaltaRoInfo.getCanEdit());
            others.setCanApprove(zaltaRoInfo.getCanApprove());
            others.setIsApproved(zaltaRoInfo.getApproved());
            others.setApprovalList(zaltaRoInfo.getApprovalList());
            setOthers(others);
            setSummary(others.getSummary());
            setCanEdit(others.getCanEdit());
            canApprove = others.getCanApprove();
        } else {
            // The empty path clears tourPlans, others and summary but leaves zaltaRoInfo and days
            // as they were.
            setTourPlans(null);
            setOthers(null);
            setSummary(null);
            setCanEdit(Boolean.FALSE);
        }
        setCanApprove(canApprove);
    }

    public void setSummaryVisible(Boolean visible) {
        summaryVisible.postValue(visible);
    }

    public void setDayEditable(Boolean editable) {
        dayEditable.postValue(editable);
    }

    public void updateDayEditable(TourDay item) {
        // A null item or a null date leaves this false. Otherwise the date counts as editable from
        // today on, so a day earlier in the current month is posted as false.
        Boolean editable = false;
        if (item != null) {
            Calendar date = item.getDate();
            if (date != null) {
                date = DateUtils.startOfDay(date);
                Calendar startDate = DateUtils.startOfDay(Calendar.getInstance());
                editable = date.compareTo(startDate) >= 0;
            }
        }
        setDayEditable(editable);
    }

    public void setHasEntries(Boolean hasEntries) {
        // setValue: main thread only, and observers are told at once.
        this.hasEntries.setValue(hasEntries);
    }

    public void setAccompanyEnabled(Boolean accompanyEnabled) {
        this.accompanyEnabled.postValue(accompanyEnabled);
    }

    public void setCancelEnabled(Boolean cancelEnabled) {
        this.cancelEnabled.postValue(cancelEnabled);
    }

    public void setReportVisible(Boolean reportVisible) {
        this.reportVisible.postValue(reportVisible);
    }

    public void setSaveEnabled(Boolean saveEnabled) {
        this.saveEnabled.postValue(saveEnabled);
    }

    public void setTourPlans(List<ZaltaRoDTO> tourPlans) {
        this.tourPlans.postValue(tourPlans);
    }

    public void setOthers(ZaltaRoListOthers others) {
        // setValue, like setCanApprove and setCanEdit below, so these three must be called on the
        // main thread.
        this.others.setValue(others);
    }

    public void setSelectedDate(Calendar date) {
        this.selectedDate = date;
    }

    public void setSelectedDay(TourDay day) {
        selectedDay.postValue(day);
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove.setValue(canApprove);
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit.setValue(canEdit);
    }

    public void setSummary(Map<String, String> summary) {
        this.summary.postValue(summary);
    }

    public void setZaltaRoInfo(ZaltaRoInfoDTO zaltaRoInfo) {
        this.zaltaRoInfo.postValue(zaltaRoInfo);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public LiveData<Calendar> getSelectedMonth() {
        return selectedMonth;
    }

    public LiveData<Boolean> getApproveEnabled() {
        return approveEnabled;
    }

    public LiveData<Boolean> getEditEnabled() {
        return editEnabled;
    }

    public LiveData<Boolean> getResetEnabled() {
        return resetEnabled;
    }

    public LiveData<Boolean> getSummaryVisible() {
        return summaryVisible;
    }

    public LiveData<Boolean> getDayEditable() {
        return dayEditable;
    }

    /**
     * Computed only while observed; getValue may be stale or null without an observer.
     */
    public LiveData<Boolean> getSelectedDateNotPast() {
        return selectedDateNotPast;
    }

    public LiveData<List<TourDay>> getDays() {
        return days;
    }

    public LiveData<Boolean> getHasEntries() {
        return hasEntries;
    }

    public LiveData<Boolean> getAccompanyEnabled() {
        return accompanyEnabled;
    }

    public LiveData<Boolean> getCancelEnabled() {
        return cancelEnabled;
    }

    public LiveData<Boolean> getReportVisible() {
        return reportVisible;
    }

    public LiveData<Boolean> getSaveEnabled() {
        return saveEnabled;
    }

    public LiveData<ZaltaRoListOthers> getOthers() {
        return others;
    }

    /**
     * Not observable; callers read whatever setSelectedDate last stored.
     */
    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public LiveData<TourDay> getSelectedDay() {
        return selectedDay;
    }

    public LiveData<Map<String, String>> getSummary() {
        return summary;
    }

    public LiveData<ZaltaRoInfoDTO> getZaltaRoInfo() {
        return zaltaRoInfo;
    }

    public int getStatus() {
        return status;
    }
}
