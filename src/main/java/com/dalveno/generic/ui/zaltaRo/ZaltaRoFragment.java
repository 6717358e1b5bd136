/*
 * Shows one month of tour plans and lets the user submit, approve, reject or reset that month. The
 * plans are the user's own, or another employee's when one is passed in. The state lives in the
 * activity-scoped ZaltaRoListViewModel. This fragment reads its arguments into it and starts
 * ZaltaRoListV2Task, and the answer comes back in onResult, which passes it to the view model. The
 * info LiveData is expanded into per-day rows at most once per load, guarded by tourInfoSent.
 * Submit, approve/reject and reset each start their own task, and onResult tells them apart by
 * task tag and ends each success with a dialog and navigation up.
 */
package com.dalveno.generic.ui.zaltaRo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.KeyValueTableItemBinding;
import app.ui.binding.TourPlanFragmentBinding;
import app.menu.ApprovalRenderer;
import app.menu.UserPrefs;
import app.zaltaro.PlanApprovalTask;
import app.zaltaro.PlanApprovalUpdateTask;
import app.zaltaro.ZaltaRoListV2Task;
import app.zaltaro.ZaltaRoSubmitTask;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;
import zaltaro.ZaltaRoAdapter;
import app.viewmodel2.ZaltaRoFilterDialogFragment;
import app.viewmodel2.ZaltaRoListViewModel;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.ZaltaRoListOthers;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.model.TourDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * A fragment representing a list of tour plans.
 */
public class ZaltaRoFragment extends Fragment implements TaskListener {

    /**
     * Host context captured in onAttach; every task, inflater and renderer here is built from it.
     */
    private Context context;
    /**
     * Set in onCreateView, so it is non-null by the time onActivityCreated and the observers use
     * it.
     */
    private TourPlanFragmentBinding binding;
    private ZaltaRoListViewModel viewModel;
    private ZaltaRoAdapter adapter;

    /**
     * Stays true for the life of this fragment instance. When only the view is recreated, the
     * month is not reset and the data is not reloaded.
     */
    private boolean initialized = false;
    /**
     * True once the current info has been expanded into days. It is cleared when a list response
     * arrives or a reset reload starts, so buildDays runs at most once for each delivered info
     * after that.
     */
    private boolean tourInfoSent = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_fragment, container, false);
        // Lets binding expressions that read LiveData from the view model refresh on their own.
        binding.setLifecycleOwner(this);
        // Without this, onCreateOptionsMenu is not called and the filter action does not appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Activity-scoped, so the selected month, filter and days are shared with
        // ZaltaRoManageFragment, which edits the days and then navigates back.
        viewModel = new ViewModelProvider(requireActivity())
                .get(ZaltaRoListViewModel.class);

        binding.setListViewModel(viewModel);

        // The order matters. readArguments sets the status filter that setDefaultCalendar checks,
        // and reloadData reads the month and filter set by both.
        readArguments();
        setDefaultCalendar();
        bindClickListeners();
        observeAll();
        setupRecyclerView();

        // Only the first view creation loads data; later ones reuse what the shared view model
        // already holds.
        if (!initialized) {
            reloadData();
        }
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    /**
     * TYPE selects the status filter and defaults to 0. Type 3 also takes FIELD_FORCE_ID as the
     * employee to show, and type 2 takes a month from CALENDAR_KEY, but only on first creation.
     * The filter and employee id are written on every call, so a bundle without FIELD_FORCE_ID
     * sets the employee id to null.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        Long userId = null;
        int statusFilter = 0;
        if (bundle != null) {
            statusFilter = bundle.getInt("TYPE", 0);
            if (statusFilter == 3 && bundle.containsKey("FIELD_FORCE_ID"))
                userId = bundle.getLong("FIELD_FORCE_ID");
            if (!initialized && statusFilter == 2 && bundle.containsKey("CALENDAR_KEY")) {
                Calendar calendar = (Calendar) bundle.getSerializable("CALENDAR_KEY");
                viewModel.setSelectedMonth(calendar);
            }
        }
        viewModel.setStatusFilter(statusFilter);
        viewModel.setEmployeeId(userId);
    }

    private void setDefaultCalendar() {
        // Type 2 brings its own month from the arguments. Every other type starts on day 1 of the
        // current month: opening on the 17th gives day 1 of that month, with the time of day kept.
        if (!initialized && viewModel.getStatusFilter() != 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            viewModel.setSelectedMonth(calendar);
        }
    }

    private void bindClickListeners() {
        binding.filterButton.setOnClickListener(this::onFilterClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.actionButtons.approveButton.setOnClickListener(this::onApproveClick);
        binding.actionButtons.rejectButton.setOnClickListener(this::onRejectClick);
        binding.resetButton.setOnClickListener(this::onResetClick);
    }

    private void onFilterClick(View v) {
        showFilterDialog();
    }

    private void onSubmitClick(View v) {
        submitZaltaRo();
    }

    private void onApproveClick(View v) {
        approvePlan();
    }

    private void onRejectClick(View v) {
        rejectPlan();
    }

    private void onResetClick(View v) {
        resetPlan();
    }

    /**
     * Each observer is bound to the view lifecycle, so re-running this for a recreated view does
     * not leave observers from the old view behind.
     */
    private void observeAll() {
        observeMonth(viewModel.getSelectedMonth());
        observeInfo(viewModel.getZaltaRoInfo());
        observeZaltaRoList(viewModel.getDays());
        observeKeyValues(viewModel.getSummary());
        observeOthers(viewModel.getZaltaRoOthers());
        observeReload(viewModel.getResetDone());
        observeFlag(viewModel.getMonthEditable());
    }

    private void observeMonth(LiveData<Calendar> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onCalendarChanged
        );
    }

    private void onCalendarChanged(Calendar calendar) {
    }

    private void observeReload(LiveData<Boolean> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onReloadRequested
        );
    }

    /**
     * The flag is cleared before reloading because LiveData replays its last value to new
     * observers; if it stayed true, each recreated view would reload again. tourInfoSent is
     * cleared so the fresh info rebuilds the days.
     */
    private void onReloadRequested(Boolean shouldReload) {
        if (shouldReload) {
            viewModel.setResetDone(false);
            tourInfoSent = false;
            reloadData();
        }
    }

    private void observeFlag(LiveData<Boolean> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onFlagChanged
        );
    }

    private void onFlagChanged(Boolean monthEditable) {
    }

    private void observeInfo(LiveData<ZaltaRoInfoDTO> infoLiveData) {
        infoLiveData.observe(
                getViewLifecycleOwner(),
                this::applyZaltaRoInfo
        );
    }

    private void applyZaltaRoInfo(ZaltaRoInfoDTO info) {
        // LiveData hands its latest info to every new observer. Without this guard, a recreated
        // view would rebuild the days and throw away edits made to them since the load.
        if (!tourInfoSent) {
            viewModel.buildDays(info);
            tourInfoSent = true;
        }
    }

    private void observeKeyValues(LiveData<Map<String, String>> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::showKeyValueTable
        );
    }

    private void observeOthers(LiveData<ZaltaRoListOthers> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::showApprovalList
        );
    }

    private void observeZaltaRoList(LiveData<List<TourDay>> zaltaRoList) {
        zaltaRoList.observe(
                getViewLifecycleOwner(),
                this::showZaltaRoList
        );
    }

    private void showKeyValueTable(Map<String, String> kvMap) {
        // The rows are cleared first, so a new map replaces the table instead of adding to it, and
        // a null or empty map leaves it empty. One row is inflated per entry, in the map's
        // iteration order.
        binding.keyValueContainer.removeAllViews();
        if (CommonUtils.isNotEmpty(kvMap)) {
            for (String key : kvMap.keySet()) {
                KeyValueTableItemBinding methodBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.key_value_table_item, null, false);
                methodBinding.setKey(key);
                methodBinding.setValue(kvMap.get(key));
                binding.keyValueContainer.addView(methodBinding.getRoot());
            }
        }
    }

    private void showApprovalList(ZaltaRoListOthers others) {
        // Cleared before the null check, so a null value also empties the section.
        binding.approvalSection.approvalContainer.removeAllViews();
        if (others == null) return;
        ApprovalRenderer.renderApprovals(context, binding.approvalSection.approvalContainer, others.getApprovalList());
    }

    private void showZaltaRoList(List<TourDay> dateTourPlans) {
        // The observers are registered before setupRecyclerView creates the adapter, so this check
        // skips any delivery made before then. setupRecyclerView pushes the current days itself.
        if (adapter != null) adapter.setItems(dateTourPlans);
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration did = new DividerItemDecoration(context, llm.getOrientation());
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.addItemDecoration(did);
        adapter = new ZaltaRoAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        // Fills the new adapter with the days the shared view model already holds, for example
        // when a recreated view skips reloading.
        showZaltaRoList(viewModel.getDays().getValue());
    }

    private void loadZaltaRoList() {
        ZaltaRoListV2Task task = new ZaltaRoListV2Task(context, this);
        task.setUserId(viewModel.getEmployeeId());
        task.setResponseMode(2);
        // Status filter 2 is sent as filter type 2; every other status filter, including 0 and 3,
        // is sent as 1.
        task.setFilterType(viewModel.getStatusFilter() != 2 ? 1 : 2);
        // The selected month is read when this runs, so reloadData must come after the month has
        // been set.
        task.setDate(viewModel.getSelectedMonth().getValue());
        task.execute();
    }

    private void submitZaltaRo() {
        postZaltaRoInfo();
    }

    private void approvePlan() {
        postApproval(true);
    }

    private void rejectPlan() {
        postApproval(false);
    }

    private void resetPlan() {
        postResetPlan();
    }

    private void postZaltaRoInfo() {
        // send tour plan list
        ZaltaRoInfoDTO zaltaRoInfo = buildZaltaRoInfo();
        ZaltaRoSubmitTask zaltaRoSubmitTask = new ZaltaRoSubmitTask(context, this);
        zaltaRoSubmitTask.submitZaltaRo(zaltaRoInfo);
    }

    private void postApproval(boolean approved) {
        ApprovePlanDTO approvePlanDTO = new ApprovePlanDTO();
        Calendar calendar = viewModel.getSelectedMonth().getValue();
        if (calendar != null) {
            // Calendar months start at 0, so March (2) is sent as 3. With no selected month, the
            // DTO's month and year are left unset.
            approvePlanDTO.setMonth(calendar.get(Calendar.MONTH) + 1);
            approvePlanDTO.setYear(calendar.get(Calendar.YEAR));
        }
        UserDTO userDTO = new UserDTO();
        // Uses the employee passed in the arguments, or the logged-in user's id when there is
        // none.
        userDTO.setId(viewModel.getEmployeeId() != null ? viewModel.getEmployeeId() : UserPrefs.getUserId(context));
        approvePlanDTO.setUser(userDTO);
        approvePlanDTO.setApproved(approved);
        PlanApprovalTask planApprovalTask = new PlanApprovalTask(context, this);
        // onResult casts this task's data to Boolean to choose between the approve and reject
        // success messages.
        planApprovalTask.approvePlan(approvePlanDTO, approved);
    }

    /**
     * Builds the same month, year and user as postApproval but with no approved flag, and sends
     * them through PlanApprovalUpdateTask. The answer arrives in onResult under that task's tag.
     */
    private void postResetPlan() {
        ApprovePlanDTO approvePlanDTO = new ApprovePlanDTO();
        Calendar calendar = viewModel.getSelectedMonth().getValue();
        if (calendar != null) {
            approvePlanDTO.setMonth(calendar.get(Calendar.MONTH) + 1);
            approvePlanDTO.setYear(calendar.get(Calendar.YEAR));
        }
        UserDTO userDTO = new UserDTO();
        userDTO.setId(viewModel.getEmployeeId() != null ? viewModel.getEmployeeId() : UserPrefs.getUserId(context));
        approvePlanDTO.setUser(userDTO);
        PlanApprovalUpdateTask planUpdateTask = new PlanApprovalUpdateTask(context, this);
        planUpdateTask.updatePlanApproval(approvePlanDTO);
    }

    private void showFilterDialog() {
        // Uses the child fragment manager, so the dialog belongs to this fragment. The filter
        // button and the toolbar action both open it.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ZaltaRoFilterDialogFragment fragment = ZaltaRoFilterDialogFragment.newInstance();
        fragment.show(ft, "filter");
    }

    /**
     * Flattens every day into three lists for submission: visits, accompanying persons and
     * start/end points. Each entry is stamped with its day's formatted date and one shared
     * UserDTO. Null days and null entries are skipped, and with no days all three lists are sent
     * empty. The entries are the same objects the days hold, so they keep the date and user set
     * here.
     */
    private ZaltaRoInfoDTO buildZaltaRoInfo() {
        ZaltaRoInfoDTO infoDTO = new ZaltaRoInfoDTO();
        UserDTO userDTO = new UserDTO();
        userDTO.setId(viewModel.getEmployeeId() != null ? viewModel.getEmployeeId() : UserPrefs.getUserId(context));
        List<ZaltaRoDTO> zaltaRoList = new ArrayList<>();
        List<ZaltaRoAccompanyWithDTO> afDTOList = new ArrayList<>();
        List<ZaltaRoStartEndPointDTO> stDTOList = new ArrayList<>();
        List<TourDay> days = viewModel.getDays().getValue();
        if (CommonUtils.isNotEmpty(days)) {
            for (TourDay day : days) {
                if (day == null) continue;
                List<ZaltaRoDTO> visitList = day.getTourPlans();
                List<ZaltaRoAccompanyWithDTO> afList = day.getAccompanyWithList();
                if (CommonUtils.isNotEmpty(visitList)) {
                    for (ZaltaRoDTO tDTO : visitList) {
                        if (tDTO == null) continue;
                        tDTO.setTourDate(DateUtils.formatDate(day.getDate()));
                        tDTO.setUser(userDTO);

                        zaltaRoList.add(tDTO);
                    }
                }
                if (CommonUtils.isNotEmpty(afList)) {
                    for (ZaltaRoAccompanyWithDTO afDTO : afList) {
                        if (afDTO == null) continue;
                        afDTO.setTourDate(DateUtils.formatDate(day.getDate()));
                        afDTO.setUser(userDTO);

                        afDTOList.add(afDTO);
                    }
                }
                if (day.getStartEndPoint() != null) {
                    ZaltaRoStartEndPointDTO stDTO = day.getStartEndPoint();
                    stDTO.setTourDate(DateUtils.formatDate(day.getDate()));
                    stDTO.setUser(userDTO);

                    stDTOList.add(stDTO);
                }
            }
        }
        infoDTO.setZaltaRoList(zaltaRoList);
        infoDTO.setAccompanyWithList(afDTOList);
        infoDTO.setStartEndPointList(stDTOList);
        return infoDTO;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.tour_plan_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        // The cast assumes the host activity is HomeActivity.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }

    private void reloadData() {
        // Clears the view model's data, then requests the list for the current month and filter.
        viewModel.clearData();
        loadZaltaRoList();
    }

    @Override
    public void onResult(@Nullable TaskResult taskResult) {
        // Results are dispatched by task tag, and each branch returns on success. Every failure,
        // including an EmptyResult turned into an exception and a failed cast, falls through to
        // printing the stack trace, and nothing is shown to the user.
        if (taskResult == null) return;
        if (CommonUtils.isEqual(taskResult.getTag(), ZaltaRoListV2Task.taskId)) {
            Exception ex;
            try {
                Object data = taskResult.getData();
                // an empty result counts as a failure
                if (data instanceof EmptyResult) {
                    throw new Exception();
                }
                ZaltaRoListV2ResponseData listResponse = (ZaltaRoListV2ResponseData) data;
                // Cleared before the response is applied, so the info it produces is expanded into
                // days by applyZaltaRoInfo.
                tourInfoSent = false;
                viewModel.applyListResponse(listResponse);
                return;
            } catch (Exception e) {
                ex = e;
            }
            ex.printStackTrace();
        } else if (CommonUtils.isEqual(taskResult.getTag(), ZaltaRoSubmitTask.taskId)) {
            Exception ex;
            try {
                Object result = taskResult.getData();
                if (result instanceof EmptyResult) {
                    throw new Exception();
                }
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
                return;
            } catch (Exception e) {
                ex = e;
            }
            ex.printStackTrace();
        } else if (CommonUtils.isEqual(taskResult.getTag(), PlanApprovalTask.taskId)) {
            Exception ex;
            try {
                Object result = taskResult.getData();
                if (result instanceof EmptyResult) {
                    throw new Exception();
                }
                // true picks the approve message, false picks the reject message, and any other
                // value picks the generic success message.
                Boolean approved = (Boolean) result;
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success,
                        CommonUtils.isTrue(approved) ? R.string.approve_successful : CommonUtils.isFalse(approved) ? R.string.reject_successful : R.string.operation_successful);
                return;
            } catch (Exception e) {
                ex = e;
            }
            ex.printStackTrace();
        } else if (CommonUtils.isEqual(taskResult.getTag(), PlanApprovalUpdateTask.taskId)) {
            Exception ex;
            try {
                Object result = taskResult.getData();
                if (result instanceof EmptyResult) {
                    throw new Exception();
                }
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success,
                        R.string.reset_successful);
                return;
            } catch (Exception e) {
                ex = e;
            }
            ex.printStackTrace();
        }
    }
}
