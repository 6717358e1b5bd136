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

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.menu.VisitPlanFormatter;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.DoctorVisitPlanFragmentBinding;
import app.ui.binding.DoctorVisitPlanItemBinding;
import app.util.CommonUtils;
import doctorplan.DoctorVisitPlanListTask;
import shared.PermissionViewModel;
import shared.VisitPlanCacheViewModel;

/**
 * The doctor visit plans of this month (dest_doctor_visit_plan): loaded by
 * {@link DoctorVisitPlanListTask} into the activity's {@link VisitPlanCacheViewModel}, one row each,
 * a row opening the plan in {@link DoctorVisitPlanManageFragment} at its position.
 */
public class DoctorVisitPlanFragment extends Fragment implements TaskListener {

    private DoctorVisitPlanFragmentBinding binding;
    private VisitPlanCacheViewModel cacheStore;
    private Context context;
    private final Calendar month = Calendar.getInstance();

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
        cacheStore = new ViewModelProvider(requireActivity()).get(VisitPlanCacheViewModel.class);
        new ViewModelProvider(requireActivity()).get(PermissionViewModel.class).setEditable(Boolean.TRUE);
        DoctorVisitPlanListTask task = new DoctorVisitPlanListTask(context, this);
        task.setDate(month);
        task.setFilterType(0);
        task.execute();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult<?> result) {
        if (result == null || !CommonUtils.isEqual(result.getTag(), DoctorVisitPlanListTask.taskId)) return;
        if (result.getData() instanceof EmptyResult || binding == null) return;
        cacheStore.getVisitPlanCache().setPlanList(new ArrayList<>((List<DoctorVisitPlanDTO>) result.getData()));
        showPlans(cacheStore.getVisitPlanCache().getPlanList());
    }

    private void showPlans(List<DoctorVisitPlanDTO> plans) {
        binding.planList.removeAllViews();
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
        args.putBoolean("IS_EDITABLE", !CommonUtils.isTrue(plan.getIsApproved()));
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_doctor_visit_plan_manage, args);
    }
}
