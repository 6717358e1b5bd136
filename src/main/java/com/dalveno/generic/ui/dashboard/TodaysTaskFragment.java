/*
 * Lists today's doctor visit plans. Once the view exists, it starts DoctorVisitPlanListTask for
 * the current date with filter type 2. The task reports back through onResult, since this fragment
 * is its TaskListener. onResult checks the result's tag and then replaces the rows with one per
 * plan, showing the doctor's name and the joined brand names. Tapping a row passes that plan to
 * the doctor visit create screen with TYPE 2.
 */
package com.dalveno.generic.ui.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.menu.VisitPlanFormatter;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.TodaysTaskDoctorVisitPlanItemBinding;
import app.ui.binding.TodaysTaskFragmentBinding;
import app.util.CommonUtils;
import doctorplan.DoctorVisitPlanListTask;

/**
 * Today's task (dest_todays_task, the dashboard's "Today's task" card): the signed-in user's
 * doctor visit plans of today, loaded as the dashboard counts them (DoctorVisitPlanListTask, one
 * day). A row opens the doctor visit form for that plan (TYPE 2, DOCTOR_VISIT_PLAN).
 */
public class TodaysTaskFragment extends Fragment implements TaskListener {

    private TodaysTaskFragmentBinding binding;
    /**
     * Set in onAttach, which runs before onViewCreated, so the task and the brand formatter
     * receive a non-null context.
     */
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.todays_task_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DoctorVisitPlanListTask task = new DoctorVisitPlanListTask(context, this);
        // Calendar.getInstance() is the current moment in the default time zone; the task takes
        // today's date from it.
        task.setDate(Calendar.getInstance());
        task.setFilterType(2);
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
        // Nothing is drawn when there is no result, when the data is EmptyResult, or when the view
        // binding does not exist yet.
        if (result == null || result.getData() instanceof EmptyResult || binding == null) return;
        // Only results tagged with the list task's id are handled; results from any other task
        // sent to this listener are ignored.
        if (!CommonUtils.isEqual(result.getTag(), DoctorVisitPlanListTask.taskId)) return;
        // Rows are replaced rather than appended, so a second result shows only its own plans.
        binding.planList.removeAllViews();
        // The unchecked cast assumes that data tagged by this task is a list of
        // DoctorVisitPlanDTO.
        for (DoctorVisitPlanDTO plan : (List<DoctorVisitPlanDTO>) result.getData()) {
            TodaysTaskDoctorVisitPlanItemBinding item = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.todays_task_doctor_visit_plan_item, binding.planList, false);
            // A plan without a doctor shows an empty name instead of throwing.
            item.doctorNameText.setText(plan.getDoctor() != null ? plan.getDoctor().getName() : "");
            item.brandText.setText(VisitPlanFormatter.joinBrandNames(context, plan));
            item.getRoot().setOnClickListener(v -> openVisit(plan));
            binding.planList.addView(item.getRoot());
        }
    }

    private void openVisit(DoctorVisitPlanDTO plan) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        // The plan travels as a Serializable, so the receiving screen gets its own copy of the
        // plan's data.
        args.putSerializable("DOCTOR_VISIT_PLAN", plan);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_doctor_visit_create, args);
    }
}
