/*
 * Builds the home dashboard screen. It shows attendance status, count cards for visits,
 * prescriptions and orders, a list of pending approvals, a module grid and a header menu. The host
 * calls onAttach first, which stores the host activity as context and callbacks. onCreateView then
 * inflates the binding, and onActivityCreated creates the view models, wires listeners, starts
 * LiveData observers, builds the UI and schedules periodic background work. Background tasks are
 * created with this fragment as listener and report to onResult, which tells them apart by tag.
 * onResult stores count results in ConfigCache as comma-joined strings, under the same keys that
 * the render methods later split and parse.
 */
package com.dalveno.generic.ui.dashboard;

import app.entity.AttendanceRecord;

import app.dashboard.DoctorVisitCountAltLoader;
import app.dashboard.DoctorVisitCountLoader;
import app.dashboard.OrderCountAndAmountAltLoader;
import app.dashboard.OrderCountAndAmountLoader;
import app.dashboard.RxAndPrescriberCountAltLoader;
import app.dashboard.RxAndPrescriberCountLoader;

import a8.RefreshListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.dashboard2.DashboardViewModel;
import app.dashboard2.ProgressViewModel;

import app.util.CircleTransform;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DcrCountDTO;
import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;
import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.workmanager.DashboardApiWorker;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import app.noticeboard.NoticeHasUpdateTask;

import app.ui.binding.DashboardListItemBinding;
import app.ui.binding.DashboardOrderCountItemBinding;
import app.ui.binding.DashboardPrescriberCountItemBinding;
import app.ui.binding.FragmentDashboardBinding;
import app.ui.binding.ToDoListItemBinding;

import app.exception.MissingFieldException;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.menu.AttendanceHelper;
import app.menu.BooleanCallback;
import app.menu.DashboardMenuBuilder;
import app.menu.PermissionUtil;
import app.menu.UpdateSettings;
import app.menu.UserPrefs;

import app.repository.ConfigCache;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import api.request.SuccessRequestTask;

import attendance.AttendanceListTask;

import app.config.AppConfig;

import app.enums.Permission;

import v4.PushTokenTask;

import leave.LeaveReportFragment;

import leave.AttendanceSummaryFragment;

import app.model.MenuEntry;
import app.model.PagedResult;

/**
 * Acts as the TaskListener for every task it starts, so all asynchronous results come back through
 * onResult, not through per-task callbacks.
 */
public class DashboardFragment extends Fragment implements TaskListener {

    // region variables
    private Context context;
    /**
     * Created in onCreateView; every method that touches views depends on it, so none of them may
     * run before the view exists.
     */
    private FragmentDashboardBinding binding;
    /**
     * Scoped to this fragment and created in onActivityCreated; the observers, render methods and
     * permission-like checks such as isTeamDcrCountVisible all read it, so it must not be used
     * earlier.
     */
    private DashboardViewModel dashboardViewModel;
    /**
     * Scoped to the host activity, so its loading flag is shared with the activity and its other
     * fragments; here that flag is observed as a request to fetch today's attendance.
     */
    private ProgressViewModel sharedViewModel;
    /**
     * The host activity cast in onAttach; it receives true when the user taps Install in the
     * update dialog, and what happens next is up to the host.
     */
    private BooleanCallback callback;
    /**
     * The host activity cast in onAttach; refreshDashboard calls it after a SuccessRequestTask
     * result arrives.
     */
    private RefreshListener refreshListener;

    /**
     * Guards checkAppUpdate. The install click sets it, and onActivityCreated sets it after
     * initDashboardUi has already run, so a later onActivityCreated on the same instance skips the
     * update check.
     */
    private boolean appUpdateShown = false;
    // endregion

    // region methods
    //region observe methods
    private void observeCountSummary(LiveData<List<AttendanceRecord>> itemLiveData) {
        // All observers use the view lifecycle owner, so they are dropped when the view is
        // destroyed and must be registered again each time onActivityCreated runs for a new view.
        itemLiveData.observe(getViewLifecycleOwner(), summaryItems -> updateDashboardCounts(summaryItems));
    }

    private void observeAttendanceRequest(LiveData<Boolean> requestLiveData) {
        // Each emitted value is handed to onAttendanceRequested; only true values lead to any work
        // there.
        requestLiveData.observe(getViewLifecycleOwner(), allow -> onAttendanceRequested(allow));
    }

    private void observeProfileImage(LiveData<String> imageLiveData) {
        // Each new URL string triggers a fresh Picasso load into the header image.
        imageLiveData.observe(getViewLifecycleOwner(), url -> loadProfileImage(url));
    }

    private void observeLastAttendance(LiveData<List<AttendanceRecord>> itemLiveData) {
        // Only the first record of each emitted list is used by updateLastAttendance.
        itemLiveData.observe(getViewLifecycleOwner(), summaryItems -> updateLastAttendance(summaryItems));
    }

    private void observeAttendanceTime(LiveData<List<AttendanceRecord>> itemLiveData) {
        // Like the last-attendance observer, this reads only the first record, but it also drives
        // the view model's banner flag.
        itemLiveData.observe(getViewLifecycleOwner(), this::updateAttendanceTime);
    }
    //endregion

    private void initDashboardUi() {
        // The steps run in sequence on the main thread: the attendance prompt may open a dialog,
        // and the notice dialog may open right after it. The NoticeHasUpdateTask result later
        // calls showNoticeDialog again, and noticeDialogShown stops a second notice dialog.
        dashboardViewModel.loadLastAttendanceText();
        setupModuleGrid();

        promptAttendanceSubmit();
        showNoticeDialog();
        // Started only with VIEW_NOTICE; its result comes back under
        // NoticeHasUpdateTask.requestTag in onResult, which may set the update flag.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_NOTICE)) new NoticeHasUpdateTask(context, this).execute();
        showBannerFragment();
        showSummaryFragment();
        // Takes the header LiveData's current value once; a later change to it is not pushed to
        // this TextView by this line.
        binding.navHeader.profileName.setText(dashboardViewModel.getHeaderText().getValue());
        UiUtils.setRoundedBackground(context, binding.attendanceButton, R.color.colorAttendanceBackground);
        UiUtils.setRoundedBackground(context, binding.attendanceLabel, R.color.colorPrimary);
        UiUtils.setRoundedBackground(context, binding.attendanceStatus, R.color.colorWhite);
        // Skipped once appUpdateShown is true, so the update dialog does not reappear while that
        // flag holds.
        if (!appUpdateShown) {
            checkAppUpdate();
        }
    }

    private void fetchDashboardCounts() {
        // Starts the chain's last step: its result tag makes onResult call refreshDashboard.
        new SuccessRequestTask(context, this).execute();
    }

    /**
     * Nothing happens without a stored organization. The dialog opens only when the stored current
     * version and download URL are both non-blank and compareVersions of the current version
     * against the literal returns 1. A null minimum version is replaced by that same literal
     * before the force check.
     */
    private void checkAppUpdate() {
        OrganizationDTO org = UserPrefs.getOrganization(context);
        if (org != null) {
            String minAppVersion = org.getMinimumAndroidAppVersion() == null ? "2.6.2" : org.getMinimumAndroidAppVersion();
            String currentAppVersion = org.getAndroidAppVersion();
            if (!CommonUtils.isBlank(currentAppVersion) && !CommonUtils.isBlank(org.getAndroidAppUrl()) && CommonUtils.compareVersions(currentAppVersion, "2.6.2") == 1) {
                // The dialog is not cancelable, so it closes only through the button handlers
                // below.
                AlertDialog dialog = new AlertDialog.Builder(context).setView(R.layout.app_update_alert_dialog).setCancelable(false).create();
                dialog.show();
                // These lookups come after show() because the dialog inflates its custom view when
                // shown; the null checks cover ids the layout may lack.
                Button btnInstall = dialog.findViewById(R.id.btn_install);
                Button btnCancel = dialog.findViewById(R.id.btn_cancel);
                TextView bodyTextView = dialog.findViewById(R.id.tv_body);
                // A forced update hides Cancel, so Install is the only way out of the dialog;
                // otherwise the normal message is shown and both buttons remain.
                boolean isForceUpdate = CommonUtils.compareVersions(minAppVersion, "2.6.2") == 1;
                if (isForceUpdate) {
                    if (bodyTextView != null) {
                        bodyTextView.setText(getResources().getString(R.string.app_update_message_force));
                    }
                    if (btnCancel != null) {
                        btnCancel.setVisibility(View.GONE);
                    }
                } else if (bodyTextView != null) {
                    bodyTextView.setText(getResources().getString(R.string.app_update_message_normal));
                }
                if (btnCancel != null) {
                    // The listener is attached even when the button was hidden for a forced
                    // update; a hidden button cannot be tapped.
                    btnCancel.setOnClickListener(v -> onUpdateCancelClick(dialog, v));
                }
                if (btnInstall != null)
                    btnInstall.setOnClickListener(v -> onUpdateInstallClick(dialog, v));
            }
        }
    }

    /**
     * Requires both the global AppConfig.enabled switch and the view model's report permission;
     * replace() swaps any fragment already in the container rather than stacking another.
     */
    private void showSummaryFragment() {
        if (AppConfig.enabled && dashboardViewModel.isReportAttendanceAllowed()) {
            AttendanceSummaryFragment fragment = AttendanceSummaryFragment.newInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(binding.summaryContainer.getId(), fragment);
            transaction.commit();
        }
    }

    /**
     * Puts LeaveReportFragment into the banner container, gated by AppConfig.enabled and the
     * leave-account permission; replace() keeps one child fragment per container.
     */
    private void showBannerFragment() {
        if (AppConfig.enabled && dashboardViewModel.isLeaveAccountAllowed()) {
            LeaveReportFragment fragment = LeaveReportFragment.newInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(binding.bannerContainer.getId(), fragment);
            transaction.commit();
        }
    }

    private void setupModuleGrid() {
        RecyclerView recyclerView = binding.moduleGrid;
        // GridLayoutManager extends LinearLayoutManager, so the cast below succeeds; four columns
        // laid out vertically.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 4);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip extra layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new DashboardMenuAdapter(context, dashboardViewModel.getMenuItems()));
    }

    /**
     * Merges the emitted key/value records into the view model's extras map; a null or empty list
     * returns at once and leaves the extras as they were. Later records with the same key
     * overwrite earlier ones. For example, records ZaltaRoCount=3 and DoctorPlanCount=7 set the
     * toast message to 3 and the error message to 7. An absent key passes null to those setters.
     */
    private void cacheDashboardCounts(List<AttendanceRecord> summaryItems) {
        if (!CommonUtils.isNotEmpty(summaryItems)) return;

        Map<String, String> map = dashboardViewModel.getExtras();

        if (map == null) {
            map = new HashMap<>();
        }

        for (AttendanceRecord item : summaryItems) {
            map.put(item.getKey(), item.getValue());
        }

        dashboardViewModel.setExtras(map);
        // Runs after setExtras so the approval rows are built from the merged counts.
        renderToDoList();

        String countToDisplay = map.get("ZaltaRoCount");
        dashboardViewModel.setToastMessage(countToDisplay);
        String doctorPlanDescription = map.get("DoctorPlanCount");
        dashboardViewModel.setErrorMessage(doctorPlanDescription);
    }

    /**
     * Caching must come first, because renderToDoList reads the extras map. The three card
     * renderers read the raw list directly, so their order among themselves does not matter.
     */
    private void updateDashboardCounts(List<AttendanceRecord> summaryItems) {
        cacheDashboardCounts(summaryItems);
        renderDcrCounts(summaryItems);
        renderPrescriberCounts(summaryItems);
        renderOrderCounts(summaryItems);
    }

    /**
     * Unboxes the flag; only true starts the attendance fetch. Setting loading to false makes the
     * same observer fire again with false, which does nothing, so the fetch is not repeated.
     */
    private void onAttendanceRequested(Boolean allow) {
        if (allow) {
            showAttendanceDatePicker();
            sharedViewModel.setLoading(Boolean.FALSE);
        }
    }

    /**
     * Inflates the row without attaching it (the final false), leaving renderToDoList to add it. A
     * tap on the row is routed through onCountItemClick with the given menu entry.
     */
    private ToDoListItemBinding createToDoRow(
            MenuEntry item, @DrawableRes int resId, String title, String count
    ) {

        ToDoListItemBinding listItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.to_do_list_item, binding.toDoContainer, false);
        listItemBinding.setTitle(title);
        listItemBinding.icon.setImageDrawable(context.getResources().getDrawable(resId));
        listItemBinding.setCount(count);
        listItemBinding.row.setOnClickListener(v -> onCountItemClick(item, v));
        return listItemBinding;
    }
    //endregion

    // region methods
    private void renderToDoList() {
        // The container is cleared first so repeated renders replace the rows instead of adding
        // duplicates.
        binding.toDoContainer.removeAllViews();
        // The menu list is rebuilt on every render; each entry supplies the icon, title resource
        // and extras key used below.
        List<MenuEntry> menuList = DashboardMenuBuilder.buildMenuItems(getContext());
        for (MenuEntry menuItem : menuList) {
            int resId = menuItem.getIconRes();
            String title = "Approve New " + context.getResources().getString(menuItem.getTitleRes());
            String idx = menuItem.getCountKey();
            Map<String, String> map = dashboardViewModel.getExtras();
            String count = "0";
            if (map != null) {
                count = map.get(idx);
            }
            // a missing count is treated as zero
            if (count == null) {
                count = "0";
            }

            // The comparison is textual, so only the exact string 0 hides a row. For example,
            // extras holding 5 for an entry's count key give a row titled Approve New plus the
            // entry title, with 5 as its count.
            if (!count.equals("0")) {
                ToDoListItemBinding listItemBinding = createToDoRow(menuItem, resId, title, count);
                binding.toDoContainer.addView(listItemBinding.getRoot());
            }
        }
    }

    /**
     * Chooses the team or self key, and because the loop does not break, the last record with that
     * key wins. A value of 12,30 gives 12 DCRs and 30 doctors; a value of 7 gives 7 and 0. If no
     * record matches or the first piece does not parse, the caught exception leaves both counts at
     * 0.
     */
    private void renderDcrCounts(List<AttendanceRecord> summaryItems) {
        binding.dcrCountContainer.removeAllViews();

        String idx = dashboardViewModel.isTeamDcrCountVisible() ? "TeamDCRCount" : "SelfDCRCount";

        long dcrCount = 0;
        long doctorCount = 0;

        if (CommonUtils.isNotEmpty(summaryItems)) {
            String value = "";
            for (AttendanceRecord item : summaryItems) {
                if (item.getKey() != null && item.getKey().equals(idx)) {
                    value = item.getValue();
                }
            }

            try {

                String[] pieces = value.split(",");

                if (pieces.length > 0)
                    dcrCount = Long.parseLong(pieces[0]);

                if (pieces.length > 1)
                    doctorCount = Long.parseLong(pieces[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The card appears if either the team or the self flag is set, but it becomes clickable
        // only with one of the two DCR summary report permissions.
        if (dashboardViewModel.isTeamDcrCountVisible() || dashboardViewModel.isSelfDcrCountVisible()) {
            DashboardListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dashboard_list_item,
                    binding.dcrCountContainer, false);

            itemBinding.setRemark(String.valueOf(dcrCount));
            itemBinding.setCollectedBy(String.valueOf(doctorCount));

            if (PermissionUtil.hasPermission(context, Permission.REPORT_DCR_SUMMARY_BY_DOCTOR) ||
                    PermissionUtil.hasPermission(context, Permission.REPORT_DCR_SUMMARY_BY_PRODUCT))
                itemBinding.cardView.setOnClickListener(this::openDoctorVisitSummary);
            binding.dcrCountContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * Picks the team or self prescriber key using the DCR team flag, while the card's visibility
     * below uses the Rx flags. Parsing follows the DCR card: the first piece is the Rx count, the
     * second the prescriber count, and a failed parse leaves the remaining values at 0.
     */
    private void renderPrescriberCounts(List<AttendanceRecord> summaryItems) {
        boolean useTeam = dashboardViewModel.isTeamDcrCountVisible();
        binding.prescriberCountContainer.removeAllViews();

        String idx = useTeam ? "TeamPrescriberCount" : "SelfPrescriberCount";

        long rxCount = 0;
        long prescriberCount = 0;

        if (CommonUtils.isNotEmpty(summaryItems)) {
            String value = "";
            for (AttendanceRecord item : summaryItems) {
                if (item.getKey() != null && item.getKey().equals(idx)) {
                    value = item.getValue();
                }
            }

            try {
                String[] pieces = value.split(",");
                if (pieces.length > 0)
                    rxCount = Long.parseLong(pieces[0]);
                if (pieces.length > 1)
                    prescriberCount = Long.parseLong(pieces[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (dashboardViewModel.isTeamRxCountVisible() || dashboardViewModel.isSelfRxCountVisible()) {
            DashboardPrescriberCountItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dashboard_prescriber_count_item,
                    binding.prescriberCountContainer, false);
            itemBinding.setRemark(String.valueOf(rxCount));
            itemBinding.setCollectedBy(String.valueOf(prescriberCount));

            // Without either Rx calendar report permission the card is shown but has no click
            // handler.
            if (PermissionUtil.hasPermission(context, Permission.REPORT_MARKET_RX_CALENDAR) ||
                    PermissionUtil.hasPermission(context, Permission.REPORT_PRODUCT_RX_CALENDAR))
                itemBinding.cardView.setOnClickListener(this::openPrescriptionSummary);
            binding.prescriberCountContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * The first comma piece is the order count and the second the amount. Values written by
     * onResult look like 4,2500.0. A string null left from a missing count fails the parse and
     * keeps both values at 0.
     */
    private void renderOrderCounts(List<AttendanceRecord> summaryItems) {
        boolean useTeam = dashboardViewModel.isTeamDcrCountVisible();
        binding.orderCountContainer.removeAllViews();

        String idx = useTeam ? "TeamOrderFromAndCount" : "SelfOrderAmountAndCount";

        long orderCount = 0;
        double orderAmount = 0.0;

        if (CommonUtils.isNotEmpty(summaryItems)) {
            String value = "";
            for (AttendanceRecord item : summaryItems) {
                if (item.getKey() != null && item.getKey().equals(idx)) {
                    value = item.getValue();
                }
            }
            try {
                String[] pieces = value.split(",");
                if (pieces.length > 0)
                    orderCount = Long.parseLong(pieces[0]);
                if (pieces.length > 1)
                    orderAmount = Double.parseDouble(pieces[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (dashboardViewModel.isTeamOrderAmountVisible() || dashboardViewModel.isSelfOrderAmountVisible()) {

            DashboardOrderCountItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dashboard_order_count_item,
                    binding.orderCountContainer, false);

            // Amounts above 1000 are shown divided by 1000 (2500.0 becomes 2.5 in the thousand
            // format). Amounts up to and including 1000 are truncated to a whole number, so 800.9
            // shows as 800.
            if (orderAmount > 1000.0) {
                itemBinding.orderAmountText.setText(UiUtils.formatResource(context, R.string.dashboard_order_amount_thousand_format2, orderAmount / 1000.0));
            } else {
                itemBinding.orderAmountText.setText(UiUtils.formatResource(context, R.string.dashboard_order_from2, (long) orderAmount));
            }
            itemBinding.orderCountText.setText(String.valueOf(orderCount));

            if (PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_CHEMIST) ||
                    PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT))
                itemBinding.cardView.setOnClickListener(this::openOrderSummary);
            binding.orderCountContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * Reads the first record's value as comma pieces: piece 0 is a timestamp and piece 2 the time
     * text. The outer catch covers a null value; the inner one covers parse and format errors.
     * Since ts is parsed before date is formatted, a bad piece 0 leaves ts at 0 and date empty.
     */
    private void updateLastAttendance(List<AttendanceRecord> summaryItems) {

        String time = null;
        String date = "";
        long ts = 0;

        if (CommonUtils.isNotEmpty(summaryItems)) {
            String value = summaryItems.get(0).getValue();

            try {
                String[] pieces = value.split(",");
                try {
                    if (pieces.length > 0) {
                        ts = Long.parseLong(pieces[0]);
                        date = DateUtils.formatDate(DateUtils.toCalendar(Long.valueOf(pieces[0])));
                    }
                    if (pieces.length > 2)
                        time = pieces[2];
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Both texts change only when the timestamp falls on today; otherwise whatever they
        // already show is left in place.
        boolean sameDay = DateUtils.isSameDay(DateUtils.toCalendar(ts), Calendar.getInstance());

        if (CommonUtils.isNotBlank(time) && sameDay)
            binding.lastAttendanceText.setText(time);

        if (sameDay)
            binding.lastAttendanceDate.setText(date);
    }

    /**
     * Uses only piece 0 of the first record. The date is formatted before ts is parsed, so a
     * failure in either leaves ts at 0.
     */
    private void updateAttendanceTime(List<AttendanceRecord> summaryItems) {
        String date = "";
        long ts = 0;

        if (CommonUtils.isNotEmpty(summaryItems)) {
            String value = summaryItems.get(0).getValue();

            try {
                String[] pieces = value.split(",");
                try {
                    if (pieces.length > 0) {
                        date = DateUtils.formatDate(DateUtils.toCalendar(Long.valueOf(pieces[0])));
                        ts = Long.parseLong(pieces[0]);
                    }
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        boolean sameDay = DateUtils.isSameDay(DateUtils.toCalendar(ts), Calendar.getInstance());
        // The view model's banner flag follows the same-day result, and a day other than today
        // shows the placeholder string rather than an old date.
        dashboardViewModel.setShowBanner(sameDay);

        if (sameDay)
            binding.attendanceTime.setText(date);
        else
            binding.attendanceTime.setText(getResources().getString(R.string.dummy_string));
    }

    /**
     * Does nothing without SUBMIT_ATTENDANCE. It records whether today's attendance exists, and
     * only when it does not, it offers a cancelable prompt. OK navigates to the attendance form;
     * Later only dismisses.
     */
    private void promptAttendanceSubmit() {
        if (!PermissionUtil.hasPermission(context, Permission.SUBMIT_ATTENDANCE))
            return;
        boolean sameDay = AttendanceHelper.isLastAttendanceToday(context);
        dashboardViewModel.setShowNotice(sameDay);
        if (!sameDay) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.dialog_title_message)
                    .setMessage(R.string.attendance_submit_request)
                    .setCancelable(true)
                    .setPositiveButton(R.string.action_dialog_ok, this::onAttendanceRequestConfirm)
                    .setNegativeButton(R.string.action_dialog_later, null)
                    .create();
            dialog.show();
        }
    }

    private void showNoticeDialog() {
        // noticeDialogShown is reset only in onActivityCreated, so at most one notice dialog opens
        // per view creation even though onResult calls this again.
        if (UpdateSettings.isUpdateAvailable(context) && !noticeDialogShown) {
            UiUtils.showYesNoDialog(context, R.string.dialog_title_message, R.string.new_notice_available,
                    this::onNoticeDialogConfirm, this::onNoticeDialogLater);
            noticeDialogShown = true;
        }
    }

    /**
     * Connects each view model stream to its handler under the names the view model uses: footer
     * text drives the profile image, the shared loading flag drives the attendance fetch, inbox
     * items the last attendance, outbox items the attendance time and recent entries the count
     * cards.
     */
    private void observeViewModels() {
        observeProfileImage(dashboardViewModel.getFooterText());
        observeAttendanceRequest(sharedViewModel.getLoading());
        observeLastAttendance(dashboardViewModel.getInboxItems());
        observeAttendanceTime(dashboardViewModel.getOutboxItems());
        observeCountSummary(dashboardViewModel.getRecentEntries());
    }

    /**
     * Turns the stored value into a full URL through CommonUtils. The profile drawable serves as
     * both placeholder and error image, so a failed load still shows an avatar, cropped by
     * CircleTransform.
     */
    private void loadProfileImage(String imageUrl) {
        String url = CommonUtils.getImageUrl(imageUrl);
        Picasso.get()
                .load(url)
                .placeholder(getResources().getDrawable(R.drawable.ic_profile_new))
                .error(getResources().getDrawable(R.drawable.ic_profile_new))
                .transform(new CircleTransform())
                .into(binding.navHeader.profileImage);
    }

    /**
     * The task's result arrives in onResult under PushTokenTask.requestTag, which then calls
     * fetchDashboardCounts, which in turn leads to refreshDashboard.
     */
    private void registerPushToken(String token) {
        PushTokenTask task = new PushTokenTask(context, this);
        task.setToken(token);
        task.execute();
    }

    /**
     * Each listener returns false, which leaves the click unconsumed so the menu's normal handling
     * can still run after it.
     */
    private void setupToolbarMenu() {
        binding.navHeader.getRoot().getMenu().findItem(R.id.about)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        openSettings();
                        return false;
                    }
                });

        binding.navHeader.getRoot().getMenu().findItem(R.id.logout)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    // Reached only from the Yes button of the logout confirmation.
                    private void confirmLogout(DialogInterface dialog, int which) {
                        unregisterPushToken();
                    }

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The null listener for No means that button just closes the dialog.
                        UiUtils.showYesNoDialog(context, R.string.dialog_title_warning,
                                R.string.dashboard_logout_message, this::confirmLogout, null);

                        return false;
                    }
                });

        binding.navHeader.getRoot().getMenu().findItem(R.id.profile_info)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        openProfileInfo();
                        return false;
                    }
                });

        // The change-password item is hidden unless the view model allows it, and it gets a click
        // listener only when shown.
        if (!dashboardViewModel.isChangePasswordAllowed()) {
            binding.navHeader.getRoot().getMenu().findItem(R.id.change_password)
                    .setVisible(false);
        } else {
            binding.navHeader.getRoot().getMenu().findItem(R.id.change_password)
                    .setVisible(true);
            binding.navHeader.getRoot().getMenu().findItem(R.id.change_password)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            openChangePassword();
                            return false;
                        }
                    });
        }

    }

    /**
     * Each summary card navigates to its own destination; openZaltaRo targets the tour-plan
     * screen.
     */
    private void setupClickListeners() {
        binding.zaltaRoCard.setOnClickListener(this::openZaltaRo);
        binding.todaysTaskCard.setOnClickListener(this::openTodaysTask);
        binding.allocatedSampleCard.setOnClickListener(this::openAllocatedVeldeTro);
    }

    /**
     * Sets appUpdateShown before dismissing, so checkAppUpdate will not reopen the dialog, then
     * hands true to the host through the callback.
     */
    private void onUpdateInstallClick(AlertDialog dialog, View v) {
        appUpdateShown = true;
        dialog.dismiss();
        callback.onResult(true);
    }

    /**
     * Yes on the notice dialog; openNoticeList also clears the stored update flag.
     */
    private void onNoticeDialogConfirm(DialogInterface dialog, int which) {
        openNoticeList();
    }

    /**
     * Later clears the stored flag, so the dialog stays hidden until a NoticeHasUpdateTask result
     * sets the flag again.
     */
    private void onNoticeDialogLater(DialogInterface dialog, int which) {
        UpdateSettings.setUpdateAvailable(context, false);
    }

    /**
     * OK on the attendance prompt; openAttendanceAdd still checks the submit permission itself.
     */
    private void onAttendanceRequestConfirm(DialogInterface dialog, int which) {
        openAttendanceAdd();
    }

    /**
     * The header image, name and info views all lead to the same profile screen.
     */
    private void onProfileImageClick(View view) {
        openProfileInfo();
    }

    private void onProfileNameClick(View view) {
        openProfileInfo();
    }

    private void onProfileInfoClick(View view) {
        openProfileInfo();
    }

    /**
     * The attendance button and label share one action.
     */
    private void onAttendanceClick(View view) {
        openAttendanceAdd();
    }

    private void onAttendanceTextClick(View view) {
        openAttendanceAdd();
    }

    /**
     * A non-zero destination id takes precedence and uses the nav controller of the host's nav
     * host view. Otherwise an activity class, if present, is started. An entry with neither does
     * nothing.
     */
    private void onCountItemClick(MenuEntry menuItem, View v) {
        if (menuItem.getDestinationId() != 0) {
            // The Activity cast relies on context being the host activity stored in onAttach.
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(menuItem.getDestinationId(), menuItem.getExtras());
        } else if (menuItem.getActivityClass() != null) {
            openActivity(menuItem.getActivityClass(), menuItem.getExtras());
        }
    }

    /**
     * Static because it uses nothing but its arguments; it only closes the dialog.
     */
    private static void onUpdateCancelClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The summary and card destinations are found through the host's nav host view, not this
     * fragment's view, and all of them receive a fresh bundle.
     */
    private void openDoctorVisitSummary(View v) {
        Bundle bundle = new Bundle();
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_doctor_visit_summary, bundle);
    }

    private void openOrderSummary(View v) {
        Bundle bundle = new Bundle();
        // TYPE 0 is passed to the order summary; the other summaries get an empty bundle.
        bundle.putInt("TYPE", 0);
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_order_summary, bundle);
    }

    private void openPrescriptionSummary(View v) {
        Bundle bundle = new Bundle();
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_prescription_summary, bundle);
    }

    /**
     * Despite its name, this targets the todays-task tour-plan destination.
     */
    private void openZaltaRo(View v) {
        Bundle bundle = new Bundle();
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_todays_task_tour_plan, bundle);
    }

    private void openTodaysTask(View v) {
        Bundle bundle = new Bundle();
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_todays_task, bundle);
    }

    private void openAllocatedVeldeTro(View v) {
        Bundle bundle = new Bundle();
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_allocated_sample_stock_list, bundle);
    }

    /**
     * Without submit permission the tap is silently ignored.
     */
    private void openAttendanceAdd() {
        if (dashboardViewModel.isSubmitAttendanceAllowed())
            Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_attendance_add);
    }

    private void openChangePassword() {
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_change_password);
    }

    /**
     * The flag is cleared before navigating, so returning to the dashboard does not trigger the
     * notice dialog again.
     */
    private void openNoticeList() {
        UpdateSettings.setUpdateAvailable(context, false);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_notice_list);
    }

    /**
     * Returns on a null class; the bundle is optional and copied into the intent's extras only
     * when non-null.
     */
    private void openActivity(Class<?> activityClass, Bundle bundle) {
        if (activityClass == null) return;
        Intent intent = new Intent(context, activityClass);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openProfileInfo() {
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_profile_info);
    }

    private void openSettings() {
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_settings);
    }

    /**
     * refreshListener is null only before onAttach, since onAttach casts the host into it.
     */
    private void refreshDashboard() {
        if (refreshListener != null) refreshListener.refresh();
    }

    /**
     * Turns off Firebase auto-init and asks for the current token. On success the token is passed
     * to registerPushToken, whose result later triggers fetchDashboardCounts. deleteToken is
     * issued right after the getToken request, without waiting for its listener.
     */
    private void unregisterPushToken() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed token request ends the chain here, so no PushTokenTask is started.
                if (!task.isSuccessful()) return;

                String token = task.getResult();
                registerPushToken(token);
            }
        });
        FirebaseMessaging.getInstance().deleteToken();
    }

    /**
     * Runs AttendanceListTask in mode 1 with today's calendar as both start and end, using two
     * separate Calendar instances. Its result is handled by the AttendanceListTask branch of
     * onResult.
     */
    private void showAttendanceDatePicker() {
        AttendanceListTask task = new AttendanceListTask(context, this);
        task.setMode(1);
        task.setFromDate(Calendar.getInstance());
        task.setToDate(Calendar.getInstance());
        task.execute();
    }
    // endregion

    @Override
    public void onResult(TaskResult result) {
        // A null result is ignored. Each branch turns an EmptyResult into an exception so the
        // shared catch records it and prints it at the end; no exception leaves this method.
        // Branches that return early skip that printing.
        if (result == null) return;
        Exception error = null;
        if (CommonUtils.isEqual(result.getTag(), NoticeHasUpdateTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // Only a true Boolean sets the stored flag; false leaves it unchanged.
                // showNoticeDialog then opens a dialog only if the flag is set and none was shown
                // yet.
                if (result.getData() instanceof Boolean && CommonUtils.isTrue((Boolean) result.getData())) {
                    UpdateSettings.setUpdateAvailable(context, true);
                }
                showNoticeDialog();
            } catch (Exception ex) {
                error = ex;
            }
        } else if (CommonUtils.isEqual(result.getTag(), AttendanceListTask.requestTag)) {
            try {
                List<UserAttendanceDTO> attendanceDTOList;
                if (result.getData() instanceof EmptyResult) throw new Exception();

                // A paged payload ends the branch here without touching the cache or the view
                // model.
                if (result.getData() instanceof PagedResult) {
                    PagedResult pagedResult = (PagedResult) result.getData();
                    if (pagedResult == null) throw new MissingFieldException("Data");
                    pagedResult.getItems();
                    return;
                }
                attendanceDTOList = (List<UserAttendanceDTO>) result.getData();

                // The In and Out settings are deleted before anything is stored, so even an empty
                // attendance list clears them.
                ConfigCache cache = ConfigCache.getInstance(DalveNoApplication.getInstance().getDatabase());
                cache.deleteSetting("In");
                cache.deleteSetting("Out");

                if (CommonUtils.isNotEmpty(attendanceDTOList)) {
                    // The first element is taken as the latest attendance. Its shift name replaces
                    // the placeholder only when a shift is present.
                    UserAttendanceDTO lastAttendance = attendanceDTOList.get(0);
                    String shift = context.getString(R.string.dummy_string);
                    if (lastAttendance.getShift() != null) {
                        shift = lastAttendance.getShift().getName();
                    }
                    Calendar.getInstance();
                    DateUtils.toCalendar(DateUtils.toMillis(DateUtils.parseDate(lastAttendance.getAttendanceTime())));
                    // Stores the parsed attendance time in millis along with type, shift and
                    // approval text, then reloads the view model's last-attendance text before
                    // queuing the whole list.
                    AttendanceHelper.storeAttendance(context, DateUtils.toMillis(DateUtils.parseDate(lastAttendance.getAttendanceTime())), lastAttendance.getAttendanceType(), shift, UiUtils.approvalStatusText(context, lastAttendance.getIsApproved()));
                    dashboardViewModel.loadLastAttendanceText();
                    AttendanceHelper.queueAttendanceRecords(context, attendanceDTOList);
                }

            } catch (Exception ex) {
                error = ex;
            }
        } else if (CommonUtils.isEqual(result.getTag(), SuccessRequestTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // Reached only for a non-empty result; it asks the host to refresh.
                refreshDashboard();
            } catch (Exception ex) {
                error = ex;
            }
        } else if (CommonUtils.isEqual(result.getTag(), RxAndPrescriberCountLoader.loaderId)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // Each count loader stores a comma-joined pair under the key its renderer reads.
                // For example, Rx 5 and prescribers 3 become 5,3 under SelfPrescriberCount. A null
                // Integer becomes the text null, which later fails to parse and shows as 0.
                MobileDashboardRxAndPrescriberCountDTO taskResult = (MobileDashboardRxAndPrescriberCountDTO) result.getData();
                if (taskResult == null) return;

                Integer rxCount = taskResult.getRxCount();
                Integer prescriberCount = taskResult.getPrescriberCount();

                ConfigCache cache = ConfigCache.getInstance(DalveNoApplication.getInstance().getDatabase());

                AttendanceRecord summaryItem = new AttendanceRecord();
                String value = rxCount + "," + prescriberCount;
                summaryItem.setKey("SelfPrescriberCount");
                summaryItem.setValue(value);

                cache.saveSetting(summaryItem);
            } catch (Exception ex) {
                error = ex;
            }
        } else if (CommonUtils.isEqual(result.getTag(), RxAndPrescriberCountAltLoader.loaderId)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // The team loader writes under TeamPrescriberCount, the key renderPrescriberCounts
                // uses when the team DCR flag is set.
                MobileDashboardRxAndPrescriberCountDTO taskResult = (MobileDashboardRxAndPrescriberCountDTO) result.getData();
                if (taskResult == null) return;

                Integer rxCount = taskResult.getRxCount();
                Integer prescriberCount = taskResult.getPrescriberCount();

                ConfigCache cache = ConfigCache.getInstance(DalveNoApplication.getInstance().getDatabase());

                AttendanceRecord summaryItem = new AttendanceRecord();
                String value = rxCount + "," + prescriberCount;
                summaryItem.setKey("TeamPrescriberCount");
                summaryItem.setValue(value);

                cache.saveSetting(summaryItem);
            } catch (Exception ex) {
                error = ex;
            }
        } else if (CommonUtils.isEqual(result.getTag(), DoctorVisitCountLoader.loaderId)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // The DCR count goes first and the doctor count second, matching the order
                // renderDcrCounts parses: 12 and 30 become 12,30 under SelfDCRCount.
                DcrCountDTO taskResult = (DcrCountDTO) result.getData();

                if (taskResult == null) return;

                Integer dcrCount = taskResult.getDcrCount();
                Integer doctorCount = taskResult.getDoctorCount();

                ConfigCache cache = ConfigCache.getInstance(DalveNoApplication.getInstance().getDatabase());

                AttendanceRecord summaryItem = new AttendanceRecord();
                String value = dcrCount + "," + doctorCount;
                summaryItem.setKey("SelfDCRCount");
                summaryItem.setValue(value);

                cache.saveSetting(summaryItem);
            } catch (Exception ex) {
                error = ex;
            }
        } else if (CommonUtils.isEqual(result.getTag(), OrderCountAndAmountLoader.loaderId)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                MobileDashboardOrderCountAndAmountDTO taskResult = (MobileDashboardOrderCountAndAmountDTO) result.getData();

                if (taskResult == null) return;

                // getOrderFrom supplies the count and getAmount the amount, so 4 and 2500.0 are
                // saved as 4,2500.0, the order renderOrderCounts splits them in.
                Integer orderCount = taskResult.getOrderFrom();
                double orderAmount = taskResult.getAmount();

                ConfigCache cache = ConfigCache.getInstance(DalveNoApplication.getInstance().getDatabase());

                AttendanceRecord summaryItem = new AttendanceRecord();
                String value = orderCount + "," + orderAmount;
                summaryItem.setKey("SelfOrderAmountAndCount");
                summaryItem.setValue(value);

                cache.saveSetting(summaryItem);
            } catch (Exception ex) {
                error = ex;
            }
        } else if (CommonUtils.isEqual(result.getTag(), OrderCountAndAmountAltLoader.loaderId)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                MobileDashboardOrderCountAndAmountDTO taskResult = (MobileDashboardOrderCountAndAmountDTO) result.getData();

                if (taskResult == null) return;

                Integer orderCount = taskResult.getOrderFrom();
                double orderAmount = taskResult.getAmount();

                ConfigCache cache = ConfigCache.getInstance(DalveNoApplication.getInstance().getDatabase());

                AttendanceRecord summaryItem = new AttendanceRecord();
                String value = orderCount + "," + orderAmount;
                // The team order pair is saved under TeamOrderFromAndCount, the key
                // renderOrderCounts reads when the team DCR flag is set.
                summaryItem.setKey("TeamOrderFromAndCount");
                summaryItem.setValue(value);

                cache.saveSetting(summaryItem);
            } catch (Exception ex) {
                error = ex;
            }
        } else if (CommonUtils.isEqual(result.getTag(), DoctorVisitCountAltLoader.loaderId)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                DcrCountDTO taskResult = (DcrCountDTO) result.getData();

                if (taskResult == null) return;

                Integer dcrCount = taskResult.getDcrCount();
                Integer doctorCount = taskResult.getDoctorCount();

                ConfigCache cache = ConfigCache.getInstance(DalveNoApplication.getInstance().getDatabase());

                AttendanceRecord summaryItem = new AttendanceRecord();
                String value = dcrCount + "," + doctorCount;
                // Team DCR counts go under TeamDCRCount, the key renderDcrCounts reads when the
                // team DCR flag is set.
                summaryItem.setKey("TeamDCRCount");
                summaryItem.setValue(value);

                cache.saveSetting(summaryItem);
            } catch (Exception ex) {
                error = ex;
            }
        } else if (CommonUtils.isEqual(result.getTag(), PushTokenTask.requestTag)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // Step two of the logout token chain: it starts SuccessRequestTask, whose result
                // leads to refreshDashboard.
                this.fetchDashboardCounts();
            } catch (Exception ex) {
                error = ex;
            }
        }
        // Errors from any branch are only printed; the UI is not told.
        if (error != null) {
            error.printStackTrace();
        }
    }

    //region activity lifecycle methods
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dashboard view model is tied to this fragment and the progress view model to the
        // activity, so the latter's state outlives this screen.
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        binding.setViewModel(dashboardViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);

        // Loading before observing is fine because LiveData delivers its latest value to an
        // observer when it is registered.
        dashboardViewModel.loadFooterText();
        binding.navHeader.profileImage.setOnClickListener(this::onProfileImageClick);
        binding.navHeader.profileName.setOnClickListener(this::onProfileNameClick);
        binding.navHeader.profileInfo.setOnClickListener(this::onProfileInfoClick);
        binding.attendanceButton.setOnClickListener(this::onAttendanceClick);
        binding.attendanceLabel.setOnClickListener(this::onAttendanceTextClick);

        setupToolbarMenu();
        setupClickListeners();
        observeViewModels();
        // Resetting the flag here lets the notice dialog appear once for each new view.
        noticeDialogShown = false;
        initDashboardUi();
        // Runs on every onActivityCreated; the REPLACE policy keeps a single schedule under the
        // unique name.
        enqueueDashboardWork();
        // Set after initDashboardUi, so the update check runs for the first view of this instance
        // and is skipped for later ones.
        appUpdateShown = true;
    }

    private void enqueueDashboardWork() {
        // Runs DashboardApiWorker every 15 minutes, the shortest period WorkManager allows, and
        // only while a network connection is available.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(DashboardApiWorker.class, 15, TimeUnit.MINUTES).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
        // REPLACE cancels any existing work with this name and enqueues the new request, which
        // restarts the period each time the dashboard is created.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("dashboard_api", ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The host must implement both BooleanCallback and RefreshListener, or these casts throw
        // ClassCastException. The stored context is the host activity, which the Activity casts
        // elsewhere rely on.
        super.onAttach(context);
        this.context = context;
        this.callback = (BooleanCallback) context;
        this.refreshListener = (RefreshListener) context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching to the container, which supplies only layout parameters; the
        // fragment returns the root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        // Bound LiveData in the layout is observed with the fragment's view lifecycle as the owner.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Both update views start hidden.
        binding.updateBanner.setVisibility(View.GONE);
        binding.updateNotice.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // requireNonNull throws if the host has no support action bar, which is also true in
        // onResume and onStop.
        super.onDestroy();
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();
        }
    }

    @Override
    public void onResume() {
        // The cast requires the host to be HomeActivity. The bottom bar is shown and the action
        // bar hidden while the dashboard is resumed.
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomBar();
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();
        }
    }

    @Override
    public void onStop() {
        // The action bar is shown again when the dashboard stops, so other screens get it back;
        // onDestroy hides it once more.
        super.onStop();
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
        }
    }
    //endregion

    //region variables
    private boolean noticeDialogShown = false;
    //endregion
}
