/*
 * Shows one month of plan data for a user: a horizontal strip of days, and for the selected day
 * its accompany-with entries, start and end points, and routes with their doctors and chemists.
 * Arguments and the current date decide the month and user, which are written into an
 * activity-scoped view model before a list task is started. The task's reply comes back through
 * onResult into the view model, and LiveData observers rebuild the day views from it. Dialogs and
 * long-click deletes change the selected TourDay and post it back to the view model, which
 * re-renders the day. Submit collects every day into one payload, while approve, reject and reset
 * send only month, year and user; each success shows a dialog and navigates up.
 */
package com.dalveno.generic.ui.zaltaRo.v3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.CircleTransform;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.ZaltaRoListOthers;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import app.ui.binding.AccompanyWithListItemBinding;
import app.ui.binding.KeyValueTableItemBinding;
import app.ui.binding.StartingOrEndPointListItemBinding;
import app.ui.binding.ZaltaRoCalendarFragmentBinding;
import app.ui.binding.ZaltaRoDoctorOrChemistListItemBinding;
import app.ui.binding.ZaltaRoRouteItemBinding;

import app.zaltaro.PlanApprovalTask;
import app.zaltaro.PlanApprovalUpdateTask;
import app.zaltaro.ZaltaRoListV2Task;
import app.zaltaro.ZaltaRoSubmitTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.menu.ApprovalRenderer;
import app.menu.UserPrefs;

import app.task.TaskListener;
import app.task.TaskResult;
import app.task.EmptyResult;

import app.model.TourDay;

import app.daldeno.AccompanyWithDialog;
import app.daldeno.RouteManageDialogFragment;
import app.daldeno.StartEndPointDialog;
import app.daldeno.ZaltaRoFilterDialog;
import app.daldeno.ZaltaRoViewModel;

/**
 * Implements TaskListener so that the list, submit, approval and reset tasks all report to
 * onResult, which tells them apart by tag. Most state lives in the view model, not in this class,
 * so other components that get the same activity-scoped view model see the same month, days and
 * flags.
 */
public class ZaltaRoCalendarFragment extends Fragment implements TaskListener {
    /**
     * Obtained from the hosting activity's ViewModelProvider, so it outlives this fragment's view
     * and holds the month, the days, the selected day and the edit flags.
     */
    private ZaltaRoViewModel viewModel;
    /**
     * Assigned in onCreateView; every render method writes into its containers, so it must not be
     * used before the view is created.
     */
    private ZaltaRoCalendarFragmentBinding binding;
    /**
     * Stored in onAttach and used for inflating rows, creating tasks, reading the user id from
     * UserPrefs and resolving colors.
     */
    private Context context;

    /**
     * Becomes true at the end of the first onActivityCreated. Because the fragment instance can
     * outlive its view, this keeps a recreated view from resetting the month, re-reading the
     * calendar argument or downloading again.
     */
    private boolean initialized = false;
    /**
     * Makes onPlanInfoLoaded apply plan info to the view model once per downloaded response.
     * onResult and onRefreshRequested clear it so that the next info is applied.
     */
    private boolean infoLoaded = false;
    /**
     * Created in setupAdapter, the last step of onActivityCreated. renderMonthDays and
     * onUserDataLoaded check it for null, but selectDefaultDay and scrollToPosition use it
     * directly.
     */
    private ZaltaRoCalendarAdapter adapter;

    /**
     * The order matters: the view model must exist before readArguments writes status and user id
     * into it, status must be set before initCalendarToMonthStart reads it, the month must be set
     * before buildCalendarDays, and observers are registered before the first download is started.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity rather than to this fragment, so every caller that uses
        // requireActivity() with this class gets the same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        // Gives the layout's binding expressions access to the view model; this needs binding, so
        // onCreateView must already have run.
        binding.setViewModel(viewModel);
        // Sets status and selected user id, and for status 2 on first init the month from the
        // CALENDAR_KEY argument.
        readArguments();
        // Sets the month to the first of the current month unless status is 2 or the fragment was
        // already initialized.
        initCalendarToMonthStart();
        // Builds the day list for the selected month; the getDays observer registered below then
        // selects and renders a default day.
        viewModel.buildCalendarDays();
        bindClickListeners();
        observeLiveData();

        // initialize and populate the view
        if (!initialized) {
            // Downloads only on the first creation; a recreated view relies on the data already
            // held in the view model.
            reloadData();
        }
        initialized = true;
        // LiveData delivers to a lifecycle owner only once it is started, which comes after this
        // method, so the adapter exists before the first observer callback runs.
        setupAdapter();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.tour_plan_calendar_fragment,
                container,
                false);
        // Lets data binding observe LiveData used in the layout and update the views when it
        // changes.
        binding.setLifecycleOwner(this);
        // set that the fragment will handle the menu callbacks
        setHasOptionsMenu(true);
        // This root is the view whose lifecycle owner the observers in observeLiveData use.
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The cast assumes the host is HomeActivity; any other host throws ClassCastException here
        // on every resume.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the fragment's lifetime; dialog methods show their dialog only when it is an
        // Activity.
        this.context = context;

    }

    /***************************************************************** ActionBar start */
    // create tour plan action bar menu
    @Override
    public void onCreateOptionsMenu(
            @NonNull Menu menu,
            @NonNull MenuInflater inflater) {
        // inflate menu
        inflater.inflate(R.menu.tour_plan_menu, menu);
        // The menu items are inflated before the superclass call so that the filter item is
        // present.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Only the filter item is handled; returning false for any other item lets the activity or
        // other fragments process it.
        if (itemId == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }
    /***************************************************************** ActionBar end */

    /***************************************************************** Click listeners start */

    /***************************************************************** Tour plan bottom layout [start] */
    // Approve TP button click
    private void onApproveClick(View view) {
        // Bound to the approve button in bindClickListeners; the approval flag is set further
        // down, in onApproveButtonClick.
        onApproveButtonClick();
    }

    // selected month changes need no action here
    private static void onCalendarChanged(Calendar ignore) {

    }

    // Reject TP button click
    private void onRejectClick(View view) {
        // Bound to the reject button; leads to sendPlanApproval with false.
        onRejectButtonClick();
    }

    // Reset TP button click
    private void onResetClick(View view) {
        // Bound to btnReset; leads to resetZaltaRo, which uses a different task from approve and
        // reject.
        onResetButtonClick();
    }

    // Submit TP button click
    private void onSubmitClick(View view) {
        // Bound to btnSubmit; the payload is built from all days at the moment of the click.
        onSubmitButtonClick();
    }
    /***************************************************************** Tour plan bottom layout [end] */

    /***************************************************************** Start point layout [start] */
    // add start point
    private void onStartPointAddClick(View view) {
        // Bound to btnAddStartPoint; true asks the dialog for the starting point.
        showStartPointDialog(true);
    }

    // add end point
    private void onStartPointEditClick(View view) {
        // Bound to btnAddEndPoint; passing false makes the dialog handle the end point, whatever
        // the method name suggests.
        showStartPointDialog(false);
    }

    // start point button click
    private void onStartPointButtonClick(View view) {
        // Bound to ivEditStartPoint; opens the same start-point dialog as the add button.
        showStartPointDialog(true);
    }

    // end point button click
    private void onStartPointCloseClick(View view) {
        // Bound to ivEditEndPoint; false selects the end point, as in onStartPointEditClick.
        showStartPointDialog(false);
    }
    /***************************************************************** Start point layout [end] */

    /***************************************************************** Accompany with layout [start] */
    // add accompany
    private void onAccompanyClick(View view) {
        // Bound to btnAddAccompanyWith; the dialog receives the currently selected date.
        showAccompanyDialog();
    }

    // accompany edit button click
    private void onAccompanyButtonClick(View view) {
        // Bound to ivEditAccompanyWith; opens the same dialog as the add button.
        showAccompanyDialog();
    }
    /***************************************************************** Accompany with layout [end] */

    /***************************************************************** Route management layout [start] */
    // add route
    private void onRouteManageClick(View view) {
        // Bound to btnAddRoute; passes true as isSingleRouteEdit.
        showRouteManageDialog(true);
    }

    // route management button click
    private void onRouteManageButtonClick(View view) {
        // Bound to ivAddRoute; same flag as onRouteManageClick.
        showRouteManageDialog(true);
    }

    // route item click
    private void onRouteManageAllClick(View view) {
        // Used as the tap listener of each rendered route row; passes false as isSingleRouteEdit.
        showRouteManageDialog(false);
    }
    /***************************************************************** Route management layout [end] */
    /***************************************************************** Click listeners end */

    /***************************************************************** Buttons function start */

    /**
     * Approve plan button action
     */
    private void onApproveButtonClick() {
        // TRUE is also the value onResult reads back from the task result to choose the approve
        // message.
        sendPlanApproval(Boolean.TRUE);
    }

    /**
     * Reject plan button action
     */
    private void onRejectButtonClick() {
        // FALSE makes onResult show the reject message when the task reports it back.
        sendPlanApproval(Boolean.FALSE);
    }

    /**
     * send plan approval request based on flag: approved == {@code true} --> approve, approved
     * == {@code false} --> reject
     *
     * @param approved boolean flag
     */
    private void sendPlanApproval(Boolean approved) {
        // Month and year come from the selected month. Calendar.MONTH is zero-based, so March
        // gives 2 and is sent as 3; if no month is selected, both stay unset.
        ApprovePlanDTO approvedPlanDTO = new ApprovePlanDTO();
        // get month and year
        Calendar selectedMonth = viewModel.getSelectedMonth().getValue();
        if (selectedMonth != null) {
            approvedPlanDTO.setMonth(selectedMonth.get(Calendar.MONTH) + 1);
            approvedPlanDTO.setYear(selectedMonth.get(Calendar.YEAR));
        }
        // get user
        UserDTO approvedUser = new UserDTO();
        // Uses the id read from FIELD_FORCE_ID when readArguments found one (only for status 3),
        // otherwise the logged-in user's id from UserPrefs.
        approvedUser.setId(viewModel.getSelectedId() != null ? viewModel.getSelectedId() : UserPrefs.getUserId(context));
        approvedPlanDTO.setUser(approvedUser);
        approvedPlanDTO.setApproved(approved);
        // Passing this as listener routes the reply to onResult under PlanApprovalTask's tag.
        PlanApprovalTask planApprovalTask = new PlanApprovalTask(context, this);
        planApprovalTask.approvePlan(approvedPlanDTO, approved);
    }

    /**
     * load the tour plan list of the selected month
     */
    private void downloadReport() {
        // The reply arrives in onResult under ZaltaRoListV2Task's tag and is applied to the view
        // model there.
        ZaltaRoListV2Task task = new ZaltaRoListV2Task(context, this);
        // Null when no user id was passed in the arguments.
        task.setUserId(viewModel.getSelectedId());
        task.setResponseMode(2);
        // Filter type follows the status read from the arguments: status 2 gives 2, any other
        // status (0, 3, ...) gives 1.
        task.setFilterType(viewModel.getStatus() != 2 ? 1 : 2);
        // The selected month is set by initCalendarToMonthStart or by the CALENDAR_KEY argument
        // before the first download.
        task.setDate(viewModel.getSelectedMonth().getValue());
        task.execute();
    }

    /**
     * Reset button click
     */
    private void onResetButtonClick() {
        resetZaltaRo();
    }

    /**
     * Submit button click
     */
    private void onSubmitButtonClick() {
        submitZaltaRo();
    }

    /**
     * submit tour plan
     */
    private void submitZaltaRo() {
        // buildZaltaRoInfo gathers every day of the month, not only the selected one; the reply
        // comes back in onResult.
        new ZaltaRoSubmitTask(context, this).submitZaltaRo(buildZaltaRoInfo());
    }

    /**
     * reset tour plan
     */
    private void resetZaltaRo() {
        // Builds the same month, year and user payload as sendPlanApproval but leaves the approved
        // flag unset.
        ApprovePlanDTO approvedPlanDTO = new ApprovePlanDTO();
        // get month and year
        Calendar selectedMonth = viewModel.getSelectedMonth().getValue();
        if (selectedMonth != null) {
            approvedPlanDTO.setMonth(selectedMonth.get(Calendar.MONTH) + 1);
            approvedPlanDTO.setYear(selectedMonth.get(Calendar.YEAR));
        }
        // get user
        UserDTO approvedUser = new UserDTO();
        approvedUser.setId(viewModel.getSelectedId() != null ? viewModel.getSelectedId() : UserPrefs.getUserId(context));
        approvedPlanDTO.setUser(approvedUser);
        // A separate task with its own tag, so onResult shows the reset message rather than an
        // approval one.
        new PlanApprovalUpdateTask(context, this).updatePlanApproval(approvedPlanDTO);
    }

    /***************************************************************** Buttons function end */

    /***************************************************************** Dialogs start */
    /**
     * show accompany dialog
     */
    private void showAccompanyDialog() {
        // The dialog opens only when the stored context is an Activity; otherwise the click does
        // nothing.
        if (context instanceof Activity) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The child fragment manager ties the dialog to this fragment; it gets the selected
            // date that renderMonthDays or onDaySelected stored.
            AccompanyWithDialog.newInstance(viewModel.getSelectedDate()).show(ft, "Accompany With");
        }
    }

    /**
     * reload data
     */
    private void reloadData() {
        // clear previous cache and re-load
        viewModel.clearResponse();
        // Runs after clearResponse, so the view model drops the old data before the new reply is
        // applied.
        downloadReport();
    }

    /**
     * show filter dialog
     */
    private void showFilterDialog() {
        // Unlike the other dialogs, this one is shown without checking the context type.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ZaltaRoFilterDialog.newInstance().show(ft, "filter");
    }

    /**
     * show route manage dialog
     *
     * @param isSingleRouteEdit flag
     */
    private void showRouteManageDialog(boolean isSingleRouteEdit) {
        if (context instanceof Activity) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The flag tells the dialog whether it edits one route (add buttons) or is opened from
            // a route row (false).
            RouteManageDialogFragment.newInstance(viewModel.getSelectedDate(), isSingleRouteEdit).show(ft, "Route Manage");
        }
    }

    /**
     * show start or end point dialog
     *
     * @param isStartingPoint flag
     */
    private void showStartPointDialog(boolean isStartingPoint) {
        if (context instanceof Activity) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The same dialog class serves both sides; the flag picks start (true) or end (false).
            StartEndPointDialog.newInstance(viewModel.getSelectedDate(), isStartingPoint).show(ft, "Start Point");
        }
    }
    /***************************************************************** Dialogs end */

    /**
     * observe all liveData objects
     */
    private void observeLiveData() {
        // Every observer is bound to getViewLifecycleOwner, so it is removed when the view is
        // destroyed and registered again for a new view without doubling callbacks.
        observeCalendar(viewModel.getSelectedMonth());
        observePlanInfo(viewModel.getZaltaRoInfo());
        observeUserData(viewModel.getSelectedDay());
        observeMonth(viewModel.getDays());
        observeTable(viewModel.getSummary());
        observeOthers(viewModel.getOthers());
        observeRefresh(viewModel.getSummaryVisible());
        observeFlag(viewModel.getSelectedDateNotPast());
        observeEditEnabled(viewModel.getEditEnabled());
        observeDayEditable(viewModel.getDayEditable());
    }

    /**
     * observe calendar object
     *
     * @param liveData calendar
     */
    private void observeCalendar(LiveData<Calendar> liveData) {
        // The callback is a no-op; the month is still read directly from the view model where it
        // is needed.
        liveData.observe(getViewLifecycleOwner(), ZaltaRoCalendarFragment::onCalendarChanged);

    }

    /**
     * observe day editable flag
     *
     * @param liveData flag
     */
    private void observeDayEditable(LiveData<Boolean> liveData) {
        // Each row's delete permission is captured when the row is built, so a change of this flag
        // re-renders the routes to rebuild their listeners.
        liveData.observe(getViewLifecycleOwner(), this::onRouteListChanged);
    }

    /**
     * observe edit enabled flag
     *
     * @param liveData flag
     */
    private void observeEditEnabled(LiveData<Boolean> liveData) {
        // Same re-render as observeDayEditable, because both flags must be true to allow deletes.
        liveData.observe(getViewLifecycleOwner(), this::onRouteStatusChanged);
    }

    private void onRouteListChanged(Boolean ignore) {
        // The selected day may be null; renderZaltaRoList then only clears the route list.
        renderZaltaRoList(viewModel.getSelectedDay().getValue());
    }

    // call on route list changed
    private void onRouteStatusChanged(Boolean ignore) {
        // Reads the selected day again instead of using the flag value, which only triggers the
        // re-render.
        renderZaltaRoList(viewModel.getSelectedDay().getValue());
    }

    /**
     * observe refresh object
     *
     * @param liveData flag
     */
    private void observeRefresh(LiveData<Boolean> liveData) {
        // The summary-visible flag doubles as a reload trigger: a true value starts a new
        // download.
        liveData.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    // call when a refresh is requested
    private void onRefreshRequested(Boolean refresh) {
        // Setting the flag back to false makes the next callback a no-op, so one request causes
        // one reload instead of a loop.
        if (refresh) {
            viewModel.setSummaryVisible(Boolean.FALSE);
            // Cleared so the plan info from the coming reply is applied again.
            infoLoaded = false;
            reloadData();
        }
    }

    /**
     * observe flag changes
     *
     * @param liveData flag
     */
    private void observeFlag(LiveData<Boolean> liveData) {
        // The callback ignores the value; the flag is used only through the layout binding, if at
        // all.
        liveData.observe(getViewLifecycleOwner(), ZaltaRoCalendarFragment::onFlagChanged);
    }

    private static void onFlagChanged(Boolean ignored) {

    }

    /**
     * observe selected month calendar days
     *
     * @param liveData days
     */
    private void observeMonth(LiveData<List<TourDay>> liveData) {
        // Fires after buildCalendarDays and whenever the view model posts a new day list.
        liveData.observe(getViewLifecycleOwner(), this::onMonthLoaded);
    }

    // call when month data loaded
    private void onMonthLoaded(List<TourDay> monthDays) {
        // The default day is chosen and marked before the list is handed to the adapter in
        // renderMonthDays.
        selectDefaultDay(monthDays);
        renderMonthDays(monthDays);
    }

    /**
     * observe selected day user data
     *
     * @param liveData user data
     */
    private void observeUserData(LiveData<TourDay> liveData) {
        // Fires for the default day, for a tapped day, and after each long-click delete posts the
        // changed day back.
        liveData.observe(getViewLifecycleOwner(), this::onUserDataLoaded);
    }

    // call when day selected
    private void onUserDataLoaded(TourDay selectedDay) {
        // The adapter is refreshed first, then every section of the day is rebuilt from the same
        // TourDay.
        if (adapter != null) {
            adapter.refreshDate(selectedDay);
        }
        renderAccompanyList(selectedDay);
        renderStartEndPoint(selectedDay, true);
        renderStartEndPoint(selectedDay, false);
        renderZaltaRoList(selectedDay);
        // Flags are derived from the day last, after the sections have been rendered.
        updateFilterFlags(selectedDay);
    }

    /**
     * observe other information (approval list etc.)
     *
     * @param liveData object
     */
    private void observeOthers(LiveData<ZaltaRoListOthers> liveData) {
        // A null value clears the approval list without adding rows.
        liveData.observe(getViewLifecycleOwner(), this::renderApprovalList);
    }

    /**
     * observe plan information
     *
     * @param liveData object
     */
    private void observePlanInfo(LiveData<ZaltaRoInfoDTO> liveData) {
        // A single reply may emit plan info more than once; only the first emission after a reset
        // of infoLoaded is applied.
        liveData.observe(getViewLifecycleOwner(), this::onPlanInfoLoaded);
    }

    // call when plan info loaded
    private void onPlanInfoLoaded(ZaltaRoInfoDTO zaltaRoInfo) {
        // Later emissions are ignored until onResult or onRefreshRequested sets infoLoaded back to
        // false.
        if (!infoLoaded) {
            viewModel.applyZaltaRoInfo(zaltaRoInfo);
            infoLoaded = true;
        }
    }

    /**
     * observe key-value map
     *
     * @param liveData object
     */
    private void observeTable(LiveData<Map<String, String>> liveData) {
        // Each emission rebuilds the whole summary table.
        liveData.observe(getViewLifecycleOwner(), this::renderKeyValueTable);
    }

    /**
     * render accompany with dynamically created views
     *
     * @param selectedDay day to extract accompanies
     */
    private void renderAccompanyList(TourDay selectedDay) {
        // Rebuilds the accompany list from scratch and reports through setCancelEnabled whether
        // any visible row was added.
        View.OnLongClickListener longClickListener;
        binding.llAccompanyWithList.removeAllViews();
        boolean isEmpty = true;
        if (selectedDay != null) {
            List<ZaltaRoAccompanyWithDTO> accompanyWithDTOList = selectedDay.getAccompanyWithList();
            if (CommonUtils.isNotEmpty(accompanyWithDTOList)) {
                for (int index = 0, accompanyWithDTOListSize = accompanyWithDTOList.size();
                     index < accompanyWithDTOListSize;
                     index++) {
                    ZaltaRoAccompanyWithDTO zaltaRoAccompanyWithDTO = accompanyWithDTOList.get(index);
                    // Null entries and entries flagged deleted are not shown, but they keep their
                    // place in the list.
                    if (zaltaRoAccompanyWithDTO != null &&
                            CommonUtils.isNotTrue(zaltaRoAccompanyWithDTO.getDeleted())) {
                        // A null parent means the row gets no layout params from a parent until
                        // addView attaches it.
                        AccompanyWithListItemBinding v = DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.accompany_with_list_item,
                                null,
                                false);
                        v.setAccompanyWith(zaltaRoAccompanyWithDTO);
                        // Delete is allowed only when both edit-enabled and day-editable are true
                        // at render time; observers re-render when either flag changes.
                        boolean allowDelete = CommonUtils.isTrue(viewModel.getEditEnabled().getValue()) &&
                                CommonUtils.isTrue(viewModel.getDayEditable().getValue());
                        // The index in the full list, counting hidden entries, so remove(position)
                        // removes the entry shown in this row.
                        final int position = index;
                        longClickListener =
                                view -> {
                                    if (allowDelete) {
                                        // An entry with no accompanying person or a blank name
                                        // shows an empty name in the warning.
                                        String accompanyWithName =
                                                (zaltaRoAccompanyWithDTO.getAccompanyWith() != null &&
                                                        CommonUtils.isNotBlank(zaltaRoAccompanyWithDTO.getAccompanyWith().getName()))
                                                        ? zaltaRoAccompanyWithDTO.getAccompanyWith().getName()
                                                        : "";
                                        UiUtils.showDeleteWarning(
                                                context,
                                                accompanyWithName,
                                                (dialogInterface, which) -> {
                                                    // Entries without an id are removed outright;
                                                    // entries with an id stay in the list flagged
                                                    // deleted, and buildZaltaRoInfo still sends them.
                                                    if (zaltaRoAccompanyWithDTO.getId() == null) {
                                                        accompanyWithDTOList.remove(position);
                                                    } else {
                                                        zaltaRoAccompanyWithDTO.setDeleted(true);
                                                    }
                                                    selectedDay.setAccompanyWithList(accompanyWithDTOList);
                                                    // Posting the same day again fires onUserDataLoaded,
                                                    // which rebuilds this list without the removed row.
                                                    viewModel.setSelectedDay(selectedDay);
                                                });
                                    }
                                    // Returning true consumes the long click even when deleting is
                                    // not allowed, so no other handler gets it.
                                    return true;
                                };
                        v.layoutItem.setOnLongClickListener(longClickListener);
                        binding.llAccompanyWithList.addView(v.getRoot());
                        isEmpty = false;
                    }
                }
            }
        }
        // True when no visible accompany row exists, including when no day is selected.
        viewModel.setCancelEnabled(isEmpty);
    }

    /**
     * Setup click listeners of the view elements
     */
    private void bindClickListeners() {
        // Each pair of controls sets one view-model flag on and off, or opens the same dialog as
        // its partner.
        binding.layoutApproveReject.btnApprove.setOnClickListener(this::onApproveClick);
        binding.layoutApproveReject.btnReject.setOnClickListener(this::onRejectClick);
        binding.btnReset.setOnClickListener(this::onResetClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        binding.btnAddStartPoint.setOnClickListener(this::onStartPointAddClick);
        binding.btnAddEndPoint.setOnClickListener(this::onStartPointEditClick);
        binding.ivEditStartPoint.setOnClickListener(this::onStartPointButtonClick);
        binding.ivEditEndPoint.setOnClickListener(this::onStartPointCloseClick);

        binding.btnAddAccompanyWith.setOnClickListener(this::onAccompanyClick);
        binding.ivEditAccompanyWith.setOnClickListener(this::onAccompanyButtonClick);
        binding.btnAddRoute.setOnClickListener(this::onRouteManageClick);
        binding.ivAddRoute.setOnClickListener(this::onRouteManageButtonClick);

        // These set the accompany flag directly; updateFilterFlags sets it again from the data
        // when another day is selected.
        binding.btnEnableAccompany.setOnClickListener(this::onSetReadyClick);
        binding.btnDisableAccompany.setOnClickListener(this::onClearReadyClick);

        binding.btnEnableSave.setOnClickListener(this::onEnableSaveClick);
        binding.btnDisableSave.setOnClickListener(this::onDisableSaveClick);

        binding.btnShowReport.setOnClickListener(this::onShowReportClick);
        binding.btnHideReport.setOnClickListener(this::onHideReportClick);

    }

    /**
     * update filter flags
     *
     * @param selectedDay selected day
     */
    private void updateFilterFlags(TourDay selectedDay) {
        // A null day leaves all three flags as they were.
        if (selectedDay != null) {
            // Checks the raw list, so a list whose entries are all flagged deleted still enables
            // accompany.
            viewModel.setAccompanyEnabled(CommonUtils.isNotEmpty(selectedDay.getAccompanyWithList()));
            viewModel.setSaveEnabled(CommonUtils.isTrue(selectedDay.isSaveEnabled()));
            viewModel.setReportVisible(CommonUtils.isTrue(selectedDay.isReportVisible()));
        }
    }

    /**
     * select the item of today's day of month
     */
    private void selectDefaultDay(List<TourDay> days) {
        // A null or empty list selects nothing and leaves the adapter position unchanged.
        if (days != null && !days.isEmpty()) {
            Calendar current = Calendar.getInstance();
            // Days are indexed by day of month, so the list must start at day 1. For example, on
            // the 15th the index is 14; a shorter list selects its last day. The index
            // comes from today's date, not from the selected month.
            int selectedIndex = Math.min(current.get(Calendar.DAY_OF_MONTH), days.size()) - 1;
            // On the 31st, a 30-day list selects index 29, its last day.
            TourDay selectedDay = days.get(selectedIndex);
            // Updates the editable flag for this day before posting it, as onDaySelected does.
            viewModel.updateDayEditable(selectedDay);
            viewModel.setSelectedDay(selectedDay);
            for (int index = 0; index < days.size(); index++) {
                TourDay day = days.get(index);
                // Exactly one day, the one at selectedIndex, ends up with selected set to true.
                day.setSelected(selectedIndex == index);
            }
            // Called directly on the adapter; it is assumed to exist because setupAdapter ran
            // before any observer callback.
            adapter.setSelectedPosition(selectedIndex);
        }
    }

    // render table items
    @SuppressLint("InflateParams")
    private void renderKeyValueTable(Map<String, String> map) {
        // Cleared on every call, so an empty or null map leaves the table empty.
        binding.llSummaryTable.removeAllViews();
        if (CommonUtils.isNotEmpty(map)) {
            // Rows follow the map's own iteration order.
            for (String key : map.keySet()) {
                KeyValueTableItemBinding itemBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.key_value_table_item, null,
                                false);
                itemBinding.setKey(key);
                itemBinding.setValue(map.get(key));
                binding.llSummaryTable.addView(itemBinding.getRoot());
            }
        }
    }

    // render tour plan list
    private void renderZaltaRoList(TourDay selectedDay) {
        // Rebuilds the route list for one day; each row shows its doctors and chemists and has its
        // own expand, collapse, tap and long-click handling.
        View.OnLongClickListener longClickListener;
        View.OnClickListener onClickListener;
        binding.llRouteList.removeAllViews();
        if (selectedDay != null) {
            List<ZaltaRoDTO> zaltaRoDTOList = selectedDay.getTourPlans();
            if (CommonUtils.isNotEmpty(zaltaRoDTOList)) {
                for (int index = 0, zaltaRoDTOListSize = zaltaRoDTOList.size();
                     index < zaltaRoDTOListSize;
                     index++) {
                    ZaltaRoDTO zaltaRoDTO = zaltaRoDTOList.get(index);
                    // Null and deleted plans are skipped but keep their index for removal, as in
                    // the accompany list.
                    if (zaltaRoDTO != null &&
                            CommonUtils.isNotTrue(zaltaRoDTO.getDeleted())) {
                        ZaltaRoRouteItemBinding v = DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.tour_plan_rout_list_item,
                                null,
                                false);
                        v.setZaltaRo(zaltaRoDTO);
                        // Counts start at zero for plans that have no doctor or chemist list.
                        int doctorCount = 0;
                        int chemistCount = 0;
                        // doctor list render
                        if (CommonUtils.isNotEmpty(zaltaRoDTO.getDoctorList())) {
                            // The count is the list size including null entries, while a view is
                            // added only for each non-null doctor.
                            doctorCount = zaltaRoDTO.getDoctorList().size();
                            for (DoctorDTO doctor : zaltaRoDTO.getDoctorList()) {
                                if (doctor != null) {
                                    String name = doctor.getName();
                                    String imageUrl = doctor.getImage();
                                    // A doctor's second line is its joined degree names; a
                                    // chemist's is its address.
                                    String degreeName = joinDegreeNames(doctor.getDoctorDegreeList());
                                    addPersonView(v.llDoctorList, name, degreeName, imageUrl, true);
                                }
                            }
                        }
                        // chemist list render
                        if (CommonUtils.isNotEmpty(zaltaRoDTO.getChemistList())) {
                            chemistCount = zaltaRoDTO.getChemistList().size();
                            for (ChemistDTO chemist : zaltaRoDTO.getChemistList()) {
                                if (chemist != null) {
                                    String name = chemist.getName();
                                    String imageUrl = chemist.getImage();
                                    addPersonView(v.llChemistList, name, chemist.getAddress(), imageUrl, false);
                                }
                            }
                        }
                        // With no doctors and no chemists, nothing can be expanded, so the expand,
                        // summary, collapse and details views are all hidden.
                        if (doctorCount == 0 && chemistCount == 0) {
                            v.ivExpand.setVisibility(View.GONE);
                            v.tvSummary.setVisibility(View.GONE);
                            v.ivCollapse.setVisibility(View.GONE);
                            v.layoutDetails.setVisibility(View.GONE);
                        }
                        // For example, 3 doctors and no chemists give "3 Doctors, 0 Chemist".
                        String outStr = (doctorCount + " Doctors, " + chemistCount + " Chemist");
                        v.tvSummary.setText(outStr);


                        // Produces a styled title such as "Doctors (3)" in the title and count
                        // colors.
                        setTitleWithCount(
                                R.color.colorListTitleText,
                                "Doctors",
                                R.color.colorListTitleCountText,
                                v.tvDoctorTitle,
                                doctorCount);
                        setTitleWithCount(
                                R.color.colorListTitleText,
                                "Chemist",
                                R.color.colorListTitleCountText,
                                v.tvChemistTitle,
                                chemistCount);

                        // Tapping expand shows the details; collapse restores the summary.
                        v.ivExpand.setOnClickListener(view -> showApproveControls(v, view));
                        v.ivCollapse.setOnClickListener(view -> showRejectControls(v, view));
                        // Captured per row at render time; both flags must be true for the
                        // long-click delete to open.
                        boolean allowDelete = CommonUtils.isTrue(viewModel.getEditEnabled().getValue()) &&
                                CommonUtils.isTrue(viewModel.getDayEditable().getValue());
                        final int position = index;
                        longClickListener =
                                view -> onZaltaRoLongClick(
                                        allowDelete, zaltaRoDTO, zaltaRoDTOList, position, selectedDay, view);
                        // A plain tap opens the route dialog with isSingleRouteEdit false.
                        onClickListener =
                                view -> onRouteManageAllClick(view);
                        v.layoutRoute.setOnLongClickListener(longClickListener);
                        v.layoutRoute.setOnClickListener(onClickListener);
                        binding.llRouteList.addView(v.getRoot());
                    }
                }
            }
        }
    }

    // render start/end point layout
    private void renderStartEndPoint(TourDay selectedDay, boolean isStarting) {
        // Handles one side per call; onUserDataLoaded calls it once for the start and once for the
        // end.
        View.OnLongClickListener longClickListener;
        if (isStarting) {
            binding.llStartPoint.removeAllViews();
        } else {
            binding.llEndPoint.removeAllViews();
        }
        if (selectedDay != null) {
            ZaltaRoStartEndPointDTO startEndPointDTO = selectedDay.getStartEndPoint();
            // A row is added whenever the day has a start/end object, even if the requested side
            // is empty; it then shows an empty name with the chemist placeholder.
            if (startEndPointDTO != null) {
                StartingOrEndPointListItemBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.starting_or_end_point_doctor_or_chemist_list_item,
                        null,
                        false);
                // A side counts as filled when either its doctor or its chemist is set.
                boolean isStartingInfoAvailable = startEndPointDTO.getStartDoctor() != null || startEndPointDTO.getStartChemist() != null;
                boolean isEndInfoAvailable = startEndPointDTO.getEndDoctor() != null || startEndPointDTO.getEndChemist() != null;
                String doctorOrChemistName = "";
                String doctorOrChemistImage = "";
                boolean isDoctor = false;
                // When both a doctor and a chemist are set on a side, the doctor is shown.
                if (isStarting && isStartingInfoAvailable) {
                    isDoctor = startEndPointDTO.getStartDoctor() != null;
                    doctorOrChemistName = isDoctor ? startEndPointDTO.getStartDoctor().getName() : startEndPointDTO.getStartChemist().getName();
                    doctorOrChemistImage = isDoctor ? startEndPointDTO.getStartDoctor().getImage() : startEndPointDTO.getStartChemist().getImage();
                } else if (!isStarting && isEndInfoAvailable) {
                    isDoctor = startEndPointDTO.getEndDoctor() != null;
                    doctorOrChemistName = isDoctor ? startEndPointDTO.getEndDoctor().getName() : startEndPointDTO.getEndChemist().getName();
                    doctorOrChemistImage = isDoctor ? startEndPointDTO.getEndDoctor().getImage() : startEndPointDTO.getEndChemist().getImage();
                }
                // The placeholder is shown while the image loads; a failed load shows the
                // sync-problem drawable instead.
                int placeHolderResource = isDoctor ? R.drawable.ic_doctor_new : R.drawable.ic_chemist;
                itemBinding.setName(doctorOrChemistName);
                Picasso.get().load(CommonUtils.getImageUrl(doctorOrChemistImage))
                        .placeholder(placeHolderResource)
                        .error(R.drawable.baseline_sync_problem_24)
                        .transform(new CircleTransform())
                        .into(itemBinding.ivImage);
                boolean allowDelete = CommonUtils.isTrue(viewModel.getEditEnabled().getValue()) &&
                        CommonUtils.isTrue(viewModel.getDayEditable().getValue());
                // The lambdas below need effectively final copies of these locals.
                String finalDoctorOrChemistName = doctorOrChemistName;
                final boolean finalIsStarting = isStarting;
                longClickListener =
                        view -> {
                            if (allowDelete) {
                                UiUtils.showDeleteWarning(
                                        context,
                                        finalDoctorOrChemistName,
                                        (dialogInterface, which) -> {
                                            // Clears both doctor and chemist of the chosen side
                                            // and leaves the other side untouched.
                                            if (finalIsStarting) {
                                                startEndPointDTO.setStartDoctor(null);
                                                startEndPointDTO.setStartChemist(null);
                                            } else {
                                                startEndPointDTO.setEndDoctor(null);
                                                startEndPointDTO.setEndChemist(null);
                                            }
                                            selectedDay.setStartEndPoint(startEndPointDTO);
                                            // Posting the day again fires onUserDataLoaded, which
                                            // re-renders both sides.
                                            viewModel.setSelectedDay(selectedDay);
                                        });
                            }
                            return true;
                        };
                itemBinding.layoutItem.setOnLongClickListener(longClickListener);
                if (isStarting) {
                    binding.llStartPoint.addView(itemBinding.getRoot());
                } else {
                    binding.llEndPoint.addView(itemBinding.getRoot());
                }
            }
        }
    }

    /**
     * build tour plan summary from view model data
     *
     * @return summary
     */
    private ZaltaRoInfoDTO buildZaltaRoInfo() {
        // Flattens every day into three lists. Each item is changed in place, getting its day's
        // formatted date and one shared user object, so the view model's own days carry these
        // values after submit.
        ZaltaRoInfoDTO out = new ZaltaRoInfoDTO();
        UserDTO user = new UserDTO();
        // Uses the same user-id fallback as approval and reset.
        user.setId(viewModel.getSelectedId() != null ? viewModel.getSelectedId() : UserPrefs.getUserId(context));
        // get tour plan list
        List<ZaltaRoDTO> zaltaRoDTOList = new ArrayList<>();
        List<ZaltaRoAccompanyWithDTO> zaltaRoAccompanyWithDTOList = new ArrayList<>();
        List<ZaltaRoStartEndPointDTO> zaltaRoStartEndPointDTOList = new ArrayList<>();
        // A null or empty day list gives a payload with three empty lists.
        List<TourDay> daysList = viewModel.getDays().getValue();
        if (CommonUtils.isNotEmpty(daysList)) {
            for (TourDay day : daysList) {
                if (day != null) {
                    List<ZaltaRoDTO> zaltaRoDTOS = day.getTourPlans();
                    List<ZaltaRoAccompanyWithDTO> zaltaRoAccompanyWithDTOS = day.getAccompanyWithList();
                    if (CommonUtils.isNotEmpty(zaltaRoDTOS)) {
                        // Items flagged deleted are not filtered out here; they are sent along
                        // with the others.
                        for (ZaltaRoDTO planDto : zaltaRoDTOS) {
                            if (planDto != null) {
                                planDto.setTourDate(DateUtils.formatDate(day.getDate()));
                                planDto.setUser(user);
                                zaltaRoDTOList.add(planDto);
                            }
                        }
                    }
                    if (CommonUtils.isNotEmpty(zaltaRoAccompanyWithDTOS)) {
                        for (ZaltaRoAccompanyWithDTO accompanyDto : zaltaRoAccompanyWithDTOS) {
                            if (accompanyDto != null) {
                                accompanyDto.setTourDate(DateUtils.formatDate(day.getDate()));
                                accompanyDto.setUser(user);
                                zaltaRoAccompanyWithDTOList.add(accompanyDto);
                            }
                        }
                    }
                    // Included even when all four of its doctor and chemist fields are null.
                    if (day.getStartEndPoint() != null) {
                        ZaltaRoStartEndPointDTO startEndPointDTO = day.getStartEndPoint();
                        startEndPointDTO.setTourDate(DateUtils.formatDate(day.getDate()));
                        startEndPointDTO.setUser(user);
                        zaltaRoStartEndPointDTOList.add(startEndPointDTO);
                    }
                }
            }
        }
        out.setZaltaRoList(zaltaRoDTOList);
        out.setAccompanyWithList(zaltaRoAccompanyWithDTOList);
        out.setStartEndPointList(zaltaRoStartEndPointDTOList);
        return out;
    }

    /**
     * This and the next five handlers set a view-model flag directly, with no data or task
     * involved.
     */
    private void onSetReadyClick(View ignore) {
        viewModel.setAccompanyEnabled(Boolean.TRUE);
    }

    private void onClearReadyClick(View ignore) {
        viewModel.setAccompanyEnabled(Boolean.FALSE);
    }

    private void onEnableSaveClick(View ignore) {
        viewModel.setSaveEnabled(Boolean.TRUE);
    }

    private void onDisableSaveClick(View ignore) {
        viewModel.setSaveEnabled(Boolean.FALSE);
    }

    private void onShowReportClick(View ignore) {
        viewModel.setReportVisible(Boolean.TRUE);
    }

    private void onHideReportClick(View ignore) {
        viewModel.setReportVisible(Boolean.FALSE);
    }

    // render approval list
    private void renderApprovalList(ZaltaRoListOthers others) {
        // Cleared first, so a null value leaves the approval area empty.
        binding.layoutApprovalList.llApprovalList.removeAllViews();
        if (others != null) {
            // Row creation is left to ApprovalRenderer, which gets the container and the approval
            // list.
            ApprovalRenderer.renderApprovals(context, binding.layoutApprovalList.llApprovalList, others.getApprovalList());
        }
    }

    // render month list and scroll near today
    private void renderMonthDays(List<TourDay> items) {
        // Skipped when the adapter does not exist yet; the date is then not updated either.
        if (adapter != null) {
            adapter.setItems(items);
            Calendar current = Calendar.getInstance();
            // Uses today's day of month, not a day from the selected month.
            int selectedItem = current.get(Calendar.DATE);
            // Scrolls so today sits four items from the start: on the 15th, position 11; days 1 to
            // 4 give position 0.
            int toPos = selectedItem > 4 ? selectedItem - 4 : 0;
            Calendar selectedMonth = viewModel.getSelectedMonth().getValue();
            if (selectedMonth != null) {
                // Day 1 is set first so that a later day cannot roll into the next month before
                // the clamp below.
                current.set(selectedMonth.get(Calendar.YEAR), selectedMonth.get(Calendar.MONTH), 1);
            }
            // Clamps to the month's length: on the 31st in a 30-day month the date becomes the
            // 30th. The time of day stays the current time.
            current.set(Calendar.DATE, Math.min(selectedItem, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
            viewModel.setSelectedDate(current);
            scrollToPosition(toPos);
        }
    }

    // setup tour plan date list adapter
    private void setupAdapter() {
        // Days scroll horizontally in the order the adapter gets them.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.rvDays.setLayoutManager(horizontalLayoutManager);
        // define an adapter
        adapter = new ZaltaRoCalendarAdapter(context, daySelectListener);
        // Items arrive later through renderMonthDays.
        binding.rvDays.setAdapter(adapter);

    }

    /**
     * A field initializer, so it exists from construction and is ready when setupAdapter passes it
     * to the adapter.
     */
    private final ZaltaRoCalendarAdapter.OnDateSelectedListener daySelectListener =
            this::onDaySelected;

    // call when a day is selected
    private void onDaySelected(TourDay tourDay) {
        // A null day is ignored. A day without a date still becomes the selected day, but the
        // selected date keeps its previous value.
        if (tourDay != null) {
            if (tourDay.getDate() != null) {
                // The day, month and year are copied from the tapped day. The time of day of the
                // new calendar is the current time.
                int dateNumber = tourDay.getDate().get(Calendar.DATE);
                Calendar calendar = Calendar.getInstance();
                // Calendar.set leaves the hour, minute and second from getInstance unchanged.
                calendar.set(tourDay.getDate().get(Calendar.YEAR), tourDay.getDate().get(Calendar.MONTH), dateNumber);
                viewModel.setSelectedDate(calendar);
            }
            // The editable flag is updated before the day is posted, so the day's rows are built
            // with the current value.
            viewModel.updateDayEditable(tourDay);
            viewModel.setSelectedDay(tourDay);
        }
    }

    // list scroll to position
    private void scrollToPosition(int toPos) {
        // Scrolls only when the target is not past the item count.
        if (adapter.getItemCount() >= toPos) {
            // Posting defers the scroll until after the RecyclerView has laid out the new items.
            binding.rvDays.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvDays
                            .getLayoutManager();
                    if (layoutManager != null) {
                        // An offset of 0 puts the target day at the start edge of the strip.
                        layoutManager.scrollToPositionWithOffset(toPos, 0);
                    }

                }
            });
        }
    }

    // add a doctor or chemist view
    private void addPersonView(
            LinearLayout layout, String doctorOrChemistName, String doctorSpecialityOrChemistAddress,
            String imageUrl, boolean isDoctor) {
        // This local binding shadows the fragment's field; it is the item binding of one doctor or
        // chemist row.
        ZaltaRoDoctorOrChemistListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.tour_plan_doctor_or_chemist_list_item,
                null,
                false);
        // Doctors and chemists get different placeholders, while a failed load shows the same
        // error drawable for both.
        int placeHolderResource = isDoctor ? R.drawable.ic_doctor_new : R.drawable.ic_chemist;
        Picasso.get().load(CommonUtils.getImageUrl(imageUrl))
                .placeholder(placeHolderResource)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new CircleTransform())
                .into(binding.ivImage);
        binding.setName(doctorOrChemistName);
        binding.setDetails(doctorSpecialityOrChemistAddress);
        // The row is added to the container the caller passes, the doctor or the chemist list.
        layout.addView(binding.getRoot());
    }

    /**
     * Opens the delete warning only when allowDelete was true when the row was built, and always
     * consumes the long click.
     */
    private boolean onZaltaRoLongClick(
            boolean allowDelete,
            ZaltaRoDTO zaltaRoDTO,
            List<ZaltaRoDTO> zaltaRoDTOList,
            int position,
            TourDay selectedDay,
            View target) {
        if (allowDelete) {
            // A plan with no market or a blank market name shows an empty name in the warning.
            String marketName =
                    (zaltaRoDTO.getMarket() != null && CommonUtils.isNotBlank(zaltaRoDTO.getMarket().getName()))
                            ? zaltaRoDTO.getMarket().getName()
                            : "";
            UiUtils.showDeleteWarning(
                    context,
                    marketName,
                    (dialogInterface, which) ->
                            removeZaltaRo(
                                    zaltaRoDTO, zaltaRoDTOList, position, selectedDay, dialogInterface,
                                    which));
        }
        return true;
    }

    private void removeZaltaRo(ZaltaRoDTO zaltaRoDTO, List<ZaltaRoDTO> zaltaRoDTOList,
                                int position, TourDay selectedDay, DialogInterface dialogInterface,
                                int which) {
        // Plans without an id are removed from the list; plans with an id are flagged deleted and
        // still sent on submit.
        if (zaltaRoDTO.getId() == null) {
            zaltaRoDTOList.remove(position);
        } else {
            zaltaRoDTO.setDeleted(true);
        }
        // The list is set back on the day and the day posted again, which re-renders every section
        // through onUserDataLoaded.
        selectedDay.setTourPlans(zaltaRoDTOList);
        viewModel.setSelectedDay(selectedDay);
    }

    // join degree names
    private String joinDegreeNames(List<DoctorDegreeDTO> doctorDegreeDTOS) {
        // Null degrees and degrees without a degree object are skipped; a null or empty input
        // passes an empty list to joinNames.
        List<String> degreeNames = new ArrayList<>();
        if (CommonUtils.isNotEmpty(doctorDegreeDTOS)) {
            degreeNames = new ArrayList<>();
            for (DoctorDegreeDTO degree : doctorDegreeDTOS) {
                if (degree != null && degree.getDegree() != null) {
                    degreeNames.add(degree.getDegree().getName());
                }
            }
        }
        return CommonUtils.joinNames(degreeNames);
    }


    // define title with count
    @SuppressLint("SetTextI18n")
    private void setTitleWithCount(
            final int titleColor,
            final String title,
            final int countColor,
            final TextView target,
            final int value) {
        // A missing TextView means nothing is rendered.
        if (target == null) {
            return;
        }
        // The count text is never empty, since zero gives "0", so the count part is always
        // appended.
        final String finalCount = "" + value;
        SpannableStringBuilder summary = new SpannableStringBuilder();
        if (CommonUtils.isNotEmpty(title)) {
            SpannableString titleSpannable = new SpannableString(title);
            // The title is drawn at 1.1 times the base size in titleColor.
            titleSpannable.setSpan(new RelativeSizeSpan(1.1f), 0, titleSpannable.length(), 0);
            titleSpannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, titleColor)),
                    0,
                    titleSpannable.length(),
                    0);
            summary.append(titleSpannable);
        }
        if (CommonUtils.isNotEmpty(finalCount)) {
            summary.append(" ");
            // For example, a count of 3 gives "(3)", shown after a space at 0.9 times the base
            // size in countColor.
            String heading = "(" + finalCount + ")";
            SpannableString countSpannable = new SpannableString(heading);
            countSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, countSpannable.length(), 0);
            countSpannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, countColor)),
                    0,
                    countSpannable.length(),
                    0);
            summary.append(countSpannable);
        }

        // With both parts the result reads, for example, "Chemist (2)".
        target.setText(summary);
    }

    // read arguments
    private void readArguments() {
        // Status defaults to 0 and the user id to null when there are no arguments.
        Bundle bundle = getArguments();
        int status = 0;
        Long selectedUserId = null;
        if (bundle != null) {
            status = bundle.getInt("TYPE", 0);
            // get selected user id
            if (status == 3 &&
                    bundle.containsKey("FIELD_FORCE_ID")) {
                // A user id is read only for status 3 and only when the key is present.
                selectedUserId = bundle.getLong("FIELD_FORCE_ID");
            }
            // get selected calendar
            if (!initialized && status == 2 &&
                    bundle.containsKey("CALENDAR_KEY")) {
                // Read only on first init and only for status 2, so a recreated view keeps the
                // month the user moved to.
                Calendar selectedCalendar =
                        (Calendar) bundle.getSerializable("CALENDAR_KEY");
                viewModel.setSelectedMonth(selectedCalendar);
            }

        }
        // set attributes to view-model
        viewModel.setStatus(status);
        viewModel.setSelectedId(selectedUserId);
    }


    // set selected month to the first day of the current month
    private void initCalendarToMonthStart() {
        // For status 2 the month comes from CALENDAR_KEY; without that key the view model keeps
        // whatever month it held.
        if (!initialized && viewModel.getStatus() != 2) {
            Calendar current = Calendar.getInstance();
            // Only the day is set to 1; the time of day stays the current time.
            current.set(Calendar.DATE, 1);
            viewModel.setSelectedMonth(current);
        }
    }

    // expand route item details
    private static void showApproveControls(ZaltaRoRouteItemBinding v, View ignore) {
        // Expands the row: hides the expand icon and summary, shows the collapse icon and details.
        v.ivExpand.setVisibility(View.GONE);
        v.tvSummary.setVisibility(View.GONE);
        v.ivCollapse.setVisibility(View.VISIBLE);
        v.layoutDetails.setVisibility(View.VISIBLE);
    }

    // collapse route item details
    private static void showRejectControls(ZaltaRoRouteItemBinding v, View ignore) {
        // Collapses the row back to its summary, the reverse of showApproveControls.
        v.ivExpand.setVisibility(View.VISIBLE);
        v.tvSummary.setVisibility(View.VISIBLE);
        v.ivCollapse.setVisibility(View.GONE);
        v.layoutDetails.setVisibility(View.GONE);
    }

    /***************************************************************** callbacks [start] */
    @Override
    public void onResult(TaskResult taskResult) {
        // A null result is ignored.
        if (taskResult == null) {
            return;
        }
        // Results are matched to their task by tag; results with any other tag are ignored.
        if (CommonUtils.isEqual(taskResult.getTag(), ZaltaRoListV2Task.taskId)) {
            try {
                // An EmptyResult is thrown into the catch below, so a failed reply is only logged
                // and the view stays as it was.
                if (taskResult.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                ZaltaRoListV2ResponseData responseData = (ZaltaRoListV2ResponseData) taskResult.getData();
                // Cleared before applying the response, so plan info emitted by this reply reaches
                // the view model.
                infoLoaded = false;
                viewModel.applyResponse(responseData);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(taskResult.getTag(), ZaltaRoSubmitTask.taskId)) {
            try {
                if (taskResult.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // On success a dialog is shown and then the screen navigates up.
                UiUtils.showDialogAndNavigateUp(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(taskResult.getTag(), PlanApprovalTask.taskId)) {
            try {
                if (taskResult.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The task returns the flag it was given: true shows the approve message, false
                // the reject message, and null a generic success message.
                Boolean approved = (Boolean) taskResult.getData();
                UiUtils.showDialogAndNavigateUp(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        CommonUtils.isTrue(approved)
                                ? R.string.approve_successful
                                : (CommonUtils.isFalse(approved) ? R.string.reject_successful : R.string.operation_successful));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(taskResult.getTag(), PlanApprovalUpdateTask.taskId)) {
            try {
                if (taskResult.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                // A successful reset also shows a dialog and leaves the screen.
                UiUtils.showDialogAndNavigateUp(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.reset_successful);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
    /***************************************************************** callbacks [end] */

}
