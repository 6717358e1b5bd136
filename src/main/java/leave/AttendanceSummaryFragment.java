/*
 * On creation, the dashboard attendance panel places the market summary child, wires the filter
 * button and fetches rows once. After that it fetches again each time the shared applied flag
 * turns true. Rows reach the screen only through the activity-scoped summary view model, which the
 * child reads. The filter travels the other way: the dialog writes the schedule into
 * SharedViewModel, and loadSummaries reads it when each task is built.
 */
package leave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.AttendanceSummaryFragmentBinding;
import app.util.CommonUtils;
import attendance.AttendanceSummaryByMarketTask;
import attendance.AttendanceSummaryFilterDialog;
import attendance.AttendanceSummaryViewModel;
import attendance.MarketSummaryFragment;
import attendance.SharedViewModel;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Attendance summary by market, embedded in the dashboard and host of dest_attendance_summary:
 * loads the rows through AttendanceSummaryByMarketTask into the activity-scoped
 * AttendanceSummaryViewModel that MarketSummaryFragment shows, and reloads when
 * AttendanceSummaryFilterDialog applies a filter to the activity-scoped SharedViewModel.
 */
public class AttendanceSummaryFragment extends Fragment implements TaskListener {
    private Context context;
    private AttendanceSummaryFragmentBinding binding;
    private AttendanceSummaryViewModel viewModel;
    private SharedViewModel sharedViewModel;

    public static AttendanceSummaryFragment newInstance() {
        return new AttendanceSummaryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_summary_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models come from the activity, not this fragment, so the child summary and the
        // filter dialog see the same instances this fragment writes to and reads from.
        viewModel = new ViewModelProvider(requireActivity()).get(AttendanceSummaryViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // The child is added only on first creation. After a restore the fragment manager brings
        // back the old child, and adding another would stack a second summary in the container.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(binding.marketSummaryContainer.getId(), new MarketSummaryFragment())
                    .commit();
        }
        binding.btnFilter.setOnClickListener(v ->
                AttendanceSummaryFilterDialog.newInstance().show(getChildFragmentManager(), "attendance_summary_filter"));
        // Observing with the view lifecycle ties the observer to this view, so a recreated view
        // does not pile up observers.
        sharedViewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        loadSummaries();
    }

    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            // The flag is reset before the reload. Without this, a view that observes again would
            // receive the stale true and fetch a second time.
            sharedViewModel.setApplied(false);
            loadSummaries();
        }
    }

    private void loadSummaries() {
        AttendanceSummaryByMarketTask task = new AttendanceSummaryByMarketTask(context, this);
        // The schedule is read when the task is built, so each reload uses the latest applied
        // filter. Before any filter is set, getValue passes null.
        task.setFilter(sharedViewModel.getSchedule().getValue());
        task.execute();
    }

    /**
     * The task hands the rows, or an EmptyResult on failure, which leaves the summary as it is.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Results with another tag, or data that is not a List, such as the EmptyResult of a
        // failure, fall through and leave the shown rows unchanged.
        if (CommonUtils.isEqual(result.getTag(), AttendanceSummaryByMarketTask.requestTag) && result.getData() instanceof List) {
            viewModel.setSummaries((List<AttendanceSummaryByMarketDTO>) result.getData());
        }
    }
}
