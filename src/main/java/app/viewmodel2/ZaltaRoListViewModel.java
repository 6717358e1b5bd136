/*
 * Backs the monthly tour plan list screen. Permissions are read once at construction, and
 * monthEditable follows selectedMonth. applyListResponse turns a server response into info,
 * "others", summary and the edit and approve flags. buildDays then spreads plans, accompany
 * entries and start and end points over one TourDay per day of the selected month and sets hasData
 * and the "Now" flags. Those flags combine the permissions, the status filter and the flags
 * applyListResponse set, so applyListResponse must run first. Some setters use postValue, so their
 * values reach observers later than those set with setValue.
 */
package app.viewmodel2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.menu.PermissionUtil;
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

import app.model.TourDay;

public class ZaltaRoListViewModel extends AndroidViewModel {
    private MutableLiveData<Calendar> selectedMonth = new MutableLiveData<>();
    private MutableLiveData<Boolean> canEditNow = new MutableLiveData<>();
    private MutableLiveData<Boolean> canApproveNow = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canResetNow = new MutableLiveData<>();
    /**
     * Transformations.map recomputes this on every selectedMonth change while it is observed.
     */
    private LiveData<Boolean> monthEditable;

    private MutableLiveData<List<TourDay>> days = new MutableLiveData<>();
    private MutableLiveData<Boolean> resetDone = new MutableLiveData<>();
    private MutableLiveData<List<ZaltaRoDTO>> tourPlans = new MutableLiveData<>();
    private MutableLiveData<Map<String, String>> summary = new MutableLiveData<>();
    private MutableLiveData<ZaltaRoInfoDTO> zaltaRoInfo = new MutableLiveData<>();

    private final MutableLiveData<Boolean> canEdit = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canApprove = new MutableLiveData<>();
    private final MutableLiveData<ZaltaRoListOthers> zaltaRoOthers = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasData = new MutableLiveData<>();
    /**
     * buildDays treats the value 3 as the approval tab.
     */
    private int statusFilter = 0;
    private Long employeeId;

    private boolean hasManagePermission;
    private boolean hasApprovePermission;
    private boolean hasResetPermission;

    /**
     * Compares only calendar days, so a null date gives FALSE and today gives TRUE.
     */
    private static Boolean isCurrentOrFuture(Calendar date) {
        if (date != null) {
            // Normalize today and target to start of day
            Calendar today = DateUtils.startOfDay(Calendar.getInstance());
            Calendar target = DateUtils.startOfDay(date);
            // target is current or future if it's not before today
            return target.compareTo(today) >= 0;
        }
        return Boolean.FALSE;
    }

    public ZaltaRoListViewModel(@NonNull Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
        monthEditable = Transformations.map(
                selectedMonth,
                ZaltaRoListViewModel::isCurrentOrFuture);

    }

    /**
     * Read once, so a permission change shows only in a new view model.
     */
    private void loadPermissions(Context context) {
        hasManagePermission = PermissionUtil.hasPermission(context, Permission.MANAGE_TOUR_PLAN);
        hasApprovePermission = PermissionUtil.hasPermission(context, Permission.APPROVE_TOUR_PLAN);
        hasResetPermission = PermissionUtil.hasPermission(context, Permission.RESET_TOUR_PLAN_STATUS);
    }

    public void setCanEditNow(Boolean b) {
        canEditNow.postValue(b);
    }


    public void setCanResetNow(Boolean b) {
        canResetNow.postValue(b);
    }

    public void applyListResponse(ZaltaRoListV2ResponseData data) {
        Boolean canAp = null;
        // With no data, the plans, others and summary are cleared and editing is turned off.
        // zaltaRoInfo keeps its previous value.
        if (data == null || data.getZaltaRoInfo() == null) {
            setTourPlans(null);
            setZaltaRoOthers(null);
            setSummary(null);
            setCanEdit(Boolean.FALSE);
        } else {
            final ZaltaRoInfoDTO tpInfo = data.getZaltaRoInfo();
            setZaltaRoInfo(tpInfo);
            // "Others" is built from the info's edit, approve, approved and approval-list fields.
            ZaltaRoListOthers oth = new ZaltaRoListOthers();
            oth.setCanEdit(tpInfo.getCanEdit());
            oth.setCanApprove(tpInfo.getCanApprove());
            oth.setIsApproved(tpInfo.getApproved());
            oth.setApprovalList(tpInfo.getApprovalList());
            setZaltaRoOthers(oth);

            setSummary(oth.getSummary());
            setCanEdit(oth.getCanEdit());
            canAp = oth.getCanApprove();
        }
        // Set in both branches: with no data, approve becomes null.
        setCanApprove(canAp);

    }

    public void setResetDone(Boolean b) {
        resetDone.postValue(b);
    }

    public void setHasData(Boolean b) {
        hasData.setValue(b);
    }

    public void setTourPlans(List<ZaltaRoDTO> tourPlans) {
        this.tourPlans.postValue(tourPlans);
    }

    public void setZaltaRoOthers(ZaltaRoListOthers oth) {
        this.zaltaRoOthers.setValue(oth);
    }

    public void setCanApprove(Boolean b) {
        canApprove.setValue(b);
    }


    public void setCanEdit(Boolean b) {
        // setValue makes the value readable at once, and buildDays relies on that when it reads
        // canEdit and canApprove.
        canEdit.setValue(b);
    }


    public void setSummary(Map<String, String> summary) {
        this.summary.postValue(summary);
    }

    public void setZaltaRoInfo(final ZaltaRoInfoDTO tpInfo) {
        zaltaRoInfo.postValue(tpInfo);
    }


    public void setStatusFilter(int filterIndex) {
        this.statusFilter = filterIndex;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public LiveData<Calendar> getSelectedMonth() {
        return selectedMonth;
    }

    public LiveData<Boolean> getCanApproveNow() {
        return canApproveNow;
    }

    public LiveData<Boolean> getCanEditNow() {
        return canEditNow;
    }

    public LiveData<Boolean> getCanResetNow() {
        return canResetNow;
    }

    public LiveData<Boolean> getResetDone() {
        return resetDone;
    }

    public LiveData<Boolean> getMonthEditable() {
        return monthEditable;
    }

    public LiveData<List<TourDay>> getDays() {
        return days;
    }

    public LiveData<Boolean> getHasData() {
        return hasData;
    }

    public LiveData<ZaltaRoListOthers> getZaltaRoOthers() {
        return zaltaRoOthers;
    }

    public LiveData<Map<String, String>> getSummary() {
        return summary;
    }

    public LiveData<ZaltaRoInfoDTO> getZaltaRoInfo() {
        return zaltaRoInfo;
    }

    public int getStatusFilter() {
        return statusFilter;
    }

    public Long getEmployeeId() {
        return employeeId;
    }


    /**
     * A null info does nothing, so days keep their last value. The raw plan list is posted to
     * tourPlans before the days are built.
     */
    public void buildDays(ZaltaRoInfoDTO zaltaRoInfo1) {
        if (zaltaRoInfo1 != null) {
            final List<TourDay> list = new ArrayList<>();
            final List<ZaltaRoDTO> zaltaRoList = zaltaRoInfo1.getZaltaRoList();
            final List<ZaltaRoAccompanyWithDTO> accompanyWithList = zaltaRoInfo1.getAccompanyWithList();
            final List<ZaltaRoStartEndPointDTO> startEndPointList = zaltaRoInfo1.getStartEndPointList();
            // add tour plans to respective days
            boolean dayHasZaltaRo;
            setTourPlans(zaltaRoList);

            // Cloned so that setting the day of the month does not change the Calendar held by
            // selectedMonth; falls back to now when no month is set.
            final Calendar calendar = selectedMonth.getValue() != null ? (Calendar) selectedMonth.getValue().clone() : Calendar.getInstance();
            final int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // One TourDay per day, e.g. 30 entries for a 30-day month.
            for (int i = 1; i <= max; i++) {
                calendar.set(Calendar.DAY_OF_MONTH, i);
                list.add(new TourDay(calendar));
            }
            Boolean approved = null;

            final boolean hasZaltaRo = CommonUtils.isNotEmpty(zaltaRoList);
            dayHasZaltaRo = hasZaltaRo;
            if (hasZaltaRo) {

                for (ZaltaRoDTO zaltaRo : zaltaRoList) {
                    if (zaltaRo == null) continue;
                    // Read before the date check, so approved ends as the flag of the last
                    // non-null plan even if its date fails to parse.
                    approved = zaltaRo.getIsApproved();
                    Calendar tourDate = DateUtils.parseDate(zaltaRo.getTourDate());
                    if (tourDate == null) continue;
                    // Only the day of the month picks the slot, e.g. the 15th goes to index 14.
                    // The catch covers an index past the list, such as the 31st against a 30-day
                    // month, which is printed and skipped.
                    int day = tourDate.get(Calendar.DAY_OF_MONTH) - 1;

                    try {
                        list.get(day).getTourPlans().add(zaltaRo);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

            }


            final boolean hasAccomp = CommonUtils.isNotEmpty(accompanyWithList);
            // True when any of the three lists has an entry anywhere in the month, not per day.
            dayHasZaltaRo |= hasAccomp;
            if (hasAccomp) {
                for (ZaltaRoAccompanyWithDTO accompany : accompanyWithList) {
                    if (accompany == null) continue;
                    Calendar tourDate = DateUtils.parseDate(accompany.getTourDate());
                    if (tourDate == null) continue;
                    int day = tourDate.get(Calendar.DAY_OF_MONTH) - 1;
                    try {
                        List<ZaltaRoAccompanyWithDTO> accompaniesList = list.get(day).getAccompanyWithList();
                        // A day's accompany list is created on first use and then set back on the
                        // day.
                        if (accompaniesList == null) accompaniesList = new ArrayList<>();
                        accompaniesList.add(accompany);
                        list.get(day).setAccompanyWithList(accompaniesList);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            final boolean hasStartEndPt = CommonUtils.isNotEmpty(startEndPointList);
            dayHasZaltaRo |= hasStartEndPt;
            if (hasStartEndPt) {
                for (ZaltaRoStartEndPointDTO startEndPoint : startEndPointList) {
                    if (startEndPoint == null) continue;
                    Calendar tourDate = DateUtils.parseDate(startEndPoint.getTourDate());
                    if (tourDate == null) continue;
                    int day = tourDate.get(Calendar.DAY_OF_MONTH) - 1;
                    try {
                        // One start and end point per day, so a later entry for the same day
                        // replaces an earlier one.
                        list.get(day).setStartEndPoint(startEndPoint);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }

            setHasData(dayHasZaltaRo);
            setCanEditNow(this.hasManagePermission && CommonUtils.isTrue(canEdit.getValue()));
            boolean isApprovalTab = this.statusFilter == 3;
            // For example, approve permission, status filter 3, at least one entry and canApprove
            // TRUE give true; any one of them missing gives false.
            setCanApproveNow(hasApprovePermission && isApprovalTab && dayHasZaltaRo && CommonUtils.isTrue(canApprove.getValue()));
            // Reset needs only that some plan carried a non-null approved flag, whatever its
            // value.
            setCanResetNow(hasResetPermission && isApprovalTab && dayHasZaltaRo && approved != null);


            days.postValue(list);
        }
    }

    /**
     * The same as a response with no data: plans, others and summary are cleared and edit and
     * approve turn off, while zaltaRoInfo and days keep their values.
     */
    public void clearData() {
        applyListResponse(null);
    }

    public void setSelectedMonth(Calendar selected) {
        // setValue, so this runs on the main thread and updates monthEditable straight away.
        selectedMonth.setValue(selected);
    }

    public void setCanApproveNow(Boolean b) {
        canApproveNow.postValue(b);
    }
}
