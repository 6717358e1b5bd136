/*
 * Lists today's tour-plan entries. When the view is created, it runs ZaltaRoListTask for one date
 * with filter type 2, and pages of entries come back through onResult. Each page tagged with the
 * task id appends one row per entry, showing the market, tour type and shift names. Every row
 * opens the same tour plan for the stored date. The calendar or the plain destination is chosen by
 * the user's VIEW_TOUR_PLAN_V_3 permission.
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

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.enums.Permission;
import app.menu.PermissionUtil;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.TodaysTaskZaltaRoFragmentBinding;
import app.ui.binding.TodaysTaskZaltaRoItemBinding;
import app.util.CommonUtils;
import app.zaltaro.ZaltaRoListTask;

/**
 * Today's tour plan (dest_todays_task_tour_plan, the dashboard's "Tour plan" card): the signed-in
 * user's tour-plan entries of today, loaded as the dashboard counts them (ZaltaRoListTask, one
 * day; it hands over one page at a time). A row opens the tour plan of that day (TYPE 2 with
 * CALENDAR_KEY), in the calendar view where the user has VIEW_TOUR_PLAN_V_3, as the menu does.
 */
public class TodaysTaskZaltaRoFragment extends Fragment implements TaskListener {

    private TodaysTaskZaltaRoFragmentBinding binding;
    private Context context;
    /**
     * Captured once when the fragment is created. The query and the navigation argument share this
     * instance, so a row opens the day that was loaded even if midnight passes in between.
     */
    private final Calendar today = Calendar.getInstance();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.todays_task_tour_plan_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZaltaRoListTask task = new ZaltaRoListTask(context, this);
        task.setFilterType(2);
        // The same Calendar instance is later passed as CALENDAR_KEY when a row is tapped.
        task.setDate(today);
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
        // Only results tagged with this task's id are taken; results from any other task are
        // ignored.
        if (!CommonUtils.isEqual(result.getTag(), ZaltaRoListTask.taskId)) return;
        // Rows are appended without clearing, because each result is one page of the same day; for
        // example, pages of 10 and 3 entries give 13 rows.
        for (ZaltaRoDTO zaltaRo : (List<ZaltaRoDTO>) result.getData()) {
            TodaysTaskZaltaRoItemBinding item = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.todays_task_tour_plan_item, binding.planList, false);
            // A missing market, tour type or shift shows an empty text instead of throwing.
            item.marketText.setText(zaltaRo.getMarket() != null ? zaltaRo.getMarket().getName() : "");
            item.tourTypeText.setText(zaltaRo.getTourType() != null ? zaltaRo.getTourType().getName() : "");
            item.shiftText.setText(zaltaRo.getShift() != null ? zaltaRo.getShift().getName() : "");
            // Rows do not carry their own entry, so every tap opens the whole day's plan.
            item.getRoot().setOnClickListener(v -> openTourPlan());
            binding.planList.addView(item.getRoot());
        }
    }

    private void openTourPlan() {
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        // The Calendar goes in as a Serializable, which Calendar implements.
        args.putSerializable("CALENDAR_KEY", today);
        // The permission is checked at tap time with the attached context, so the destination
        // matches the user's permissions when the row is tapped.
        int destination = PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN_V_3)
                ? R.id.dest_tour_plan_calendar : R.id.dest_tour_plan;
        Navigation.findNavController(binding.getRoot()).navigate(destination, args);
    }
}
