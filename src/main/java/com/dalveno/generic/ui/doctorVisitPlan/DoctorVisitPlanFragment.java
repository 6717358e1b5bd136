/*
 * Shows one month's doctor visit plans and lets the user submit them, or lets a manager approve
 * them. onViewCreated uses TYPE to set fieldForceId or doctorId, which decides the editable flag
 * and whether Submit or Approve shows. It then redraws from the activity-scoped cache or loads the
 * plans with DoctorVisitPlanListTask. onResult dispatches on the result's tag: a list result
 * replaces the cache and redraws, submit results count down pendingSubmits, and an approval shows
 * a dialog and reloads. A tapped row opens the plan manage screen, and edits made there reach
 * submitPlans through the same cache.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.enums.Permission;
import app.menu.PermissionUtil;
import app.menu.VisitPlanFormatter;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.DoctorVisitPlanFragmentBinding;
import app.ui.binding.DoctorVisitPlanItemBinding;
import app.util.CommonUtils;
import app.util.UiUtils;
import doctorplan.DoctorVisitPlanListTask;
import doctorplan.DoctorVisitPlanManageTask;
import shared.PermissionViewModel;
import shared.VisitPlanCacheViewModel;

/**
 * The doctor visit plans of this month (dest_doctor_visit_plan): loaded by
 * {@link DoctorVisitPlanListTask} into the activity's {@link VisitPlanCacheViewModel}, one row each,
 * a row opening the plan in {@link DoctorVisitPlanManageFragment} at its position. Submit sends the
 * edited plans; a manager approves a field force member's month.
 */
public class DoctorVisitPlanFragment extends Fragment implements TaskListener {

    private DoctorVisitPlanFragmentBinding binding;
    private VisitPlanCacheViewModel cacheStore;
    private Context context;
    /**
     * Set from the current time when the fragment is created. Its month and year go to the list
     * task, the approval and the manage screen.
     */
    private final Calendar month = Calendar.getInstance();
    private Long fieldForceId;
    private Long doctorId;
    /**
     * The number of manage-task results still awaited from the most recent submit.
     */
    private int pendingSubmits;
    /**
     * This is held on the fragment, not the view, so it stays true when the view is rebuilt after
     * returning from the plan form.
     */
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_plan_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty bundle makes TYPE read as 0, so neither id is set.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // TYPE 1 narrows the plans to DOCTOR_ID's (doctor menu); TYPE 2 shows FIELD_FORCE_ID's
        // plans to a manager, read-only and with Approve instead of Submit.
        fieldForceId = args.getInt("TYPE") == 2 ? args.getLong("FIELD_FORCE_ID") : null;
        // Example: TYPE 2 sets only fieldForceId, TYPE 1 sets only doctorId, and any other TYPE
        // leaves both null.
        doctorId = args.getInt("TYPE") == 1 ? args.getLong("DOCTOR_ID") : null;
        cacheStore = new ViewModelProvider(requireActivity()).get(VisitPlanCacheViewModel.class);
        // Plans are editable only when they are the user's own, that is, when no field force
        // member is given.
        new ViewModelProvider(requireActivity()).get(PermissionViewModel.class).setEditable(fieldForceId == null);
        binding.submitButton.setVisibility(fieldForceId == null ? View.VISIBLE : View.GONE);
        // Approve needs both the manager view (a field force id) and the APPROVE_DOCTOR_VISIT_PLAN
        // permission.
        binding.approveButton.setVisibility(fieldForceId != null
                && PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT_PLAN) ? View.VISIBLE : View.GONE);
        binding.submitButton.setOnClickListener(v -> submitPlans());
        binding.approveButton.setOnClickListener(v -> approvePlans());
        // Back from the plan form, the cache holds its edits, which a reload would drop.
        if (loaded) showPlans(cacheStore.getVisitPlanCache().getPlanList());
        else loadPlans();
    }

    private void loadPlans() {
        DoctorVisitPlanListTask task = new DoctorVisitPlanListTask(context, this);
        task.setDate(month);
        task.setFilterType(0);
        task.setUserId(fieldForceId);
        task.setDoctorId(doctorId);
        task.execute();
    }

    /** Sends each plan not yet approved, as the manage screen left it in the cache. */
    private void submitPlans() {
        // The counter is reset on each submit and counts the plans actually sent. If every plan is
        // already approved, nothing is sent and no dialog appears.
        pendingSubmits = 0;
        for (DoctorVisitPlanDTO plan : cacheStore.getVisitPlanCache().getPlanList()) {
            if (CommonUtils.isTrue(plan.getIsApproved())) continue;
            pendingSubmits++;
            // Each send comes back to onResult under DoctorVisitPlanManageTask.taskId.
            new DoctorVisitPlanManageTask(context, this).manage(plan);
        }
    }

    private void approvePlans() {
        ApprovePlanDTO approval = new ApprovePlanDTO();
        // Calendar.MONTH counts from zero, so adding 1 turns March's value of 2 into 3.
        approval.setMonth(month.get(Calendar.MONTH) + 1);
        approval.setYear(month.get(Calendar.YEAR));
        UserDTO user = new UserDTO();
        // Only the id is set on the user, which identifies whose month is being approved.
        user.setId(fieldForceId);
        approval.setUser(user);
        approval.setApproved(Boolean.TRUE);
        new DoctorVisitPlanManageTask(context, this).approve(approval);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult<?> result) {
        // Failure results are dropped, as are results that arrive before a binding exists. A
        // failed submit is therefore never counted down, and the success dialog does not show for
        // that round.
        if (result == null || result.getData() instanceof EmptyResult || binding == null) return;
        if (CommonUtils.isEqual(result.getTag(), DoctorVisitPlanManageTask.taskId)) {
            // Example: with 3 plans sent, the counter goes 2, 1, 0, and only the third result
            // shows the dialog.
            if (--pendingSubmits == 0) UiUtils.showOkDialog(context, R.string.dialog_title_success, R.string.submit_successful);
            return;
        }
        if (CommonUtils.isEqual(result.getTag(), DoctorVisitPlanManageTask.approveTaskId)) {
            UiUtils.showOkDialog(context, R.string.dialog_title_success, R.string.approve_successful);
            // The plans are reloaded so that the newly approved state is shown.
            loadPlans();
            return;
        }
        if (!CommonUtils.isEqual(result.getTag(), DoctorVisitPlanListTask.taskId)) return;
        loaded = true;
        // The task's list is copied into a new ArrayList, so the cache owns a list separate from
        // the task's data.
        cacheStore.getVisitPlanCache().setPlanList(new ArrayList<>((List<DoctorVisitPlanDTO>) result.getData()));
        showPlans(cacheStore.getVisitPlanCache().getPlanList());
    }

    private void showPlans(List<DoctorVisitPlanDTO> plans) {
        binding.planList.removeAllViews();
        // The index i is the plan's position in the cache list, which the manage screen receives
        // as POSITION_KEY.
        for (int i = 0; i < plans.size(); i++) {
            DoctorVisitPlanDTO plan = plans.get(i);
            DoctorVisitPlanItemBinding item = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.doctor_visit_plan_item, binding.planList, false);
            item.doctorNameText.setText(plan.getDoctor() != null ? plan.getDoctor().getName() : "");
            item.brandText.setText(VisitPlanFormatter.joinBrandNames(context, plan));
            int position = i;
            item.getRoot().setOnClickListener(v -> openPlan(plan, position));
            binding.planList.addView(item.getRoot());
        }
    }

    private void openPlan(DoctorVisitPlanDTO plan, int position) {
        Bundle args = new Bundle();
        args.putInt("POSITION_KEY", position);
        args.putSerializable("DOCTOR_VISIT_PLAN", plan);
        args.putSerializable("CALENDAR_KEY", month);
        // A plan is editable only in the user's own view and only while it is not approved.
        args.putBoolean("IS_EDITABLE", fieldForceId == null && !CommonUtils.isTrue(plan.getIsApproved()));
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_doctor_visit_plan_manage, args);
    }
}
