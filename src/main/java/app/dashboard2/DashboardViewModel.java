/*
 * Holds the state the dashboard screen observes: header and profile texts, notice and banner
 * flags, attendance records, toast and error messages, menu entries and a set of permission flags.
 * The constructor loads in order: permissions, database-backed record lists, header texts, footer
 * text, then the menu. Permission flags and the menu are plain fields read once, while texts and
 * records are LiveData that observers follow. Setters using postValue may be called from any
 * thread; setHeaderText and setSecondaryText use setValue and need the main thread.
 */
package app.dashboard2;

import app.entity.AttendanceRecord;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.menu.AttendanceHelper;
import app.menu.DashboardMenu;
import app.menu.PermissionUtil;
import app.menu.UserPrefs;

import app.repository.ConfigCache;

import app.config.AppConfig;

import app.enums.Permission;

import app.model.MenuEntry;

public class DashboardViewModel extends AndroidViewModel {

    /**
     * The mutable holders are handed out only as LiveData through the getters, so observers cannot
     * write to them.
     */
    private MutableLiveData<String> headerText = new MutableLiveData<>();
    private MutableLiveData<String> secondaryText = new MutableLiveData<>();
    private MutableLiveData<String> lastAttendanceText = new MutableLiveData<>();
    private MutableLiveData<String> footerText = new MutableLiveData<>();
    private MutableLiveData<Boolean> showNotice = new MutableLiveData<>();
    private MutableLiveData<Boolean> showBanner = new MutableLiveData<>();

    private List<MenuEntry> menuItems;
    /**
     * The mediators forward the cache's lists, and their sources are observed only while the
     * mediator itself has an active observer.
     */
    private MediatorLiveData<List<AttendanceRecord>> inboxItems = new MediatorLiveData<>();
    private MediatorLiveData<List<AttendanceRecord>> outboxItems = new MediatorLiveData<>();
    private LiveData<List<AttendanceRecord>> recentEntries;

    private MutableLiveData<String> toastMessage = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Starts empty; setExtras replaces this map object and does not copy entries into it.
     */
    private Map<String,String> extras = new HashMap<>();

    private AppDatabase database;
    /**
     * Only loadPermissions writes these flags, and it runs once from the constructor, so they are
     * not refreshed afterwards.
     */
    private boolean submitAttendanceAllowed;
    private boolean changePasswordAllowed;
    private boolean doctorVisitPlanAllowed;
    private boolean selfRxCountVisible;
    private boolean selfDcrCountVisible;
    private boolean selfOrderAmountVisible;
    private boolean teamRxCountVisible;
    private boolean teamDcrCountVisible;
    private boolean teamOrderAmountVisible;
    private boolean reportAttendanceAllowed;
    private boolean leaveAccountAllowed;
    private boolean zaltaRoAllowed;
    private boolean zaltaRoV3Allowed;
    private boolean sampleAllocationsAllowed;

    public DashboardViewModel(@NonNull Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
        // The Application must be a DalveNoApplication, because any other type throws
        // ClassCastException.
        database = ((DalveNoApplication)application).getDatabase();
        ConfigCache configCache = ConfigCache.getInstance(database);
        // Records stored under the "In" key reach inboxItems unchanged.
        LiveData<List<AttendanceRecord>> inboxEntries = configCache.getSetting("In");
        inboxItems.addSource(inboxEntries, inboxItems::setValue);
        // The mapping function returns each list as it is, so outboxItems carries the same lists
        // as the "Out" source.
        LiveData<List<AttendanceRecord>> outboxEntries = Transformations.map(configCache.getSetting("Out"), entries -> entries);
        outboxItems.addSource(outboxEntries,outboxItems::setValue);
        // Not wrapped in a mediator; getRecentEntries returns the cache's LiveData directly.
        recentEntries = configCache.getAllSettings();
        String userName = UserPrefs.getUserName(application.getApplicationContext());
        // setValue here requires the main thread, so the view model must be created there.
        setHeaderText(userName);
        String userDesignation = UserPrefs.getUserDesignation(application.getApplicationContext());
        setSecondaryText(userDesignation);
        UserPrefs.hasSubordinate(getApplication().getApplicationContext());
        loadFooterText();
        menuItems = DashboardMenu.dashboardMenuItems(application.getApplicationContext());
    }

    private void loadPermissions(Context context){
        submitAttendanceAllowed = PermissionUtil.hasPermission(context,Permission.SUBMIT_ATTENDANCE);
        // reportAttendanceAllowed and leaveAccountAllowed also need AppConfig.enabled; while it is
        // false they stay false whatever the permission.
        reportAttendanceAllowed = (PermissionUtil.hasPermission(context,Permission.REPORT_ATTENDANCE_REPORT_OF_A_USER) && AppConfig.enabled);
        leaveAccountAllowed = (PermissionUtil.hasPermission(context,Permission.VIEW_LEAVE_ACCOUNT) && AppConfig.enabled);
        selfRxCountVisible = PermissionUtil.hasPermission(context,Permission.MOBILE_DASHBOARD_SELF_RX_AND_PRESCRIBER_COUNT);
        teamRxCountVisible = PermissionUtil.hasPermission(context,Permission.MOBILE_DASHBOARD_TEAM_RX_AND_PRESCRIBER_COUNT);
        selfDcrCountVisible = PermissionUtil.hasPermission(context,Permission.MOBILE_DASHBOARD_SELF_DCR_COUNT);
        teamDcrCountVisible = PermissionUtil.hasPermission(context,Permission.MOBILE_DASHBOARD_TEAM_DCR_COUNT);
        selfOrderAmountVisible = PermissionUtil.hasPermission(context,Permission.MOBILE_DASHBOARD_SELF_ORDER_COUNT_AMOUNT);
        teamOrderAmountVisible = PermissionUtil.hasPermission(context,Permission.MOBILE_DASHBOARD_TEAM_ORDER_COUNT_AMOUNT);
        changePasswordAllowed = PermissionUtil.hasPermission(context,Permission.CHANGE_PASSWORD);
        zaltaRoAllowed = PermissionUtil.hasPermission(context,Permission.VIEW_TOUR_PLAN);
        zaltaRoV3Allowed = PermissionUtil.hasPermission(context,Permission.VIEW_TOUR_PLAN_V_3);
        doctorVisitPlanAllowed = PermissionUtil.hasPermission(context,Permission.VIEW_DOCTOR_VISIT_PLAN);
        sampleAllocationsAllowed = PermissionUtil.hasPermission(context,Permission.VIEW_SAMPLE_ALLOCATIONS);
    }

    public boolean isSubmitAttendanceAllowed() {
        return submitAttendanceAllowed;
    }

    public boolean isDoctorVisitPlanAllowed() {
        return doctorVisitPlanAllowed;
    }

    public boolean isChangePasswordAllowed() {
        return changePasswordAllowed;
    }

    public boolean isSelfRxCountVisible() {
        return selfRxCountVisible;
    }

    public boolean isSelfDcrCountVisible() {
        return selfDcrCountVisible;
    }

    public boolean isSelfOrderAmountVisible() {
        return selfOrderAmountVisible;
    }

    public boolean isTeamDcrCountVisible() {
        return teamDcrCountVisible;
    }

    public boolean isTeamOrderAmountVisible() {
        return teamOrderAmountVisible;
    }

    public boolean isReportAttendanceAllowed() {
        return reportAttendanceAllowed;
    }

    public boolean isTeamRxCountVisible() {
        return teamRxCountVisible;
    }

    public boolean isZaltaRoV3Allowed() {
        return zaltaRoV3Allowed;
    }

    public boolean isZaltaRoAllowed() {
        return zaltaRoAllowed;
    }

    public boolean isLeaveAccountAllowed() {
        return leaveAccountAllowed;
    }

    public boolean isSampleAllocationsAllowed() {
        return sampleAllocationsAllowed;
    }

    /**
     * Posts the user image URL from preferences as the footer value. postValue delivers it later
     * on the main thread, and if several posts come quickly only the last reaches observers.
     */
    public void loadFooterText() {
        String text = UserPrefs.getUserImageUrl(getApplication().getApplicationContext());
        footerText.postValue(text);
    }

    public void setShowBanner(Boolean show){
        showBanner.postValue(show);
    }

    public void setShowNotice(Boolean show){
        showNotice.postValue(show);
    }

    public void setSecondaryText(String text){
        secondaryText.setValue(text);
    }
    public void setErrorMessage(String message){
        errorMessage.postValue(message);
    }

    /**
     * The constructor does not call this, so lastAttendanceText has no value until a caller runs
     * it.
     */
    public void loadLastAttendanceText() {
        lastAttendanceText.postValue(AttendanceHelper.getLastAttendanceText(getApplication().getApplicationContext()));
    }

    public void setHeaderText(String text) {
        headerText.setValue(text);
    }

    /**
     * Passing null makes getExtras return null.
     */
    public void setExtras(Map<String,String> extras){
        this.extras = extras;
    }

    public void setToastMessage(String message) {
        toastMessage.postValue(message);
    }

    public LiveData<List<AttendanceRecord>> getRecentEntries(){
        return recentEntries;
    }

    public LiveData<List<AttendanceRecord>> getInboxItems() {
        return inboxItems;
    }

    public LiveData<List<AttendanceRecord>> getOutboxItems() {
        return outboxItems;
    }

    public LiveData<Boolean> getShowNotice() {
        return showNotice;
    }

    public LiveData<String> getSecondaryText() {return secondaryText;}

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public List<MenuEntry> getMenuItems() {
        return menuItems;
    }

    public LiveData<String> getFooterText() {
        return footerText;
    }

    public LiveData<String> getLastAttendanceText() {
        return lastAttendanceText;
    }

    public LiveData<String> getHeaderText() {
        return headerText;
    }

    public Map<String,String> getExtras() {
        return extras;
    }

    public LiveData<String> getToastMessage() {
        return toastMessage;
    }



}
