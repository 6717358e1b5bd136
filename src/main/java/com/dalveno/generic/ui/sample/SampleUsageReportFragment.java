/*
 * Lists allocated, used and remaining samples per product for the selected month and reloads them
 * when the filter is applied again. One activity-scoped view model holds the reports, the date
 * filter and the applied flag. onViewCreated observes the reports and the flag, then fetches.
 * fetchReports clears the stored reports and starts a VeldeTroUsageTask with the current filter.
 * onResult stores the response content, and the reports observer redraws the rows.
 */
package com.dalveno.generic.ui.sample;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.sample.VeldeTroUsageTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.AbstractVeldeTroUsageBinding;
import app.ui.binding.VeldeTroUsageListFragmentBinding;
import app.util.CommonUtils;
import app.veldetro.VeldeTroUsageFilterDialog;
import app.veldetro.VeldeTroUsageReportViewModel;

import com.dalveno.generic.dto.VeldeTroUsageReportDTO;
import com.dalveno.generic.response.VeldeTroUsageReportResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Allocated, used and remaining samples of each product (dest_sample_stock_usage_report) for the
 * month chosen in the filter.
 */
public class SampleUsageReportFragment extends Fragment implements TaskListener {

    private VeldeTroUsageListFragmentBinding binding;
    /**
     * Because this instance outlives the fragment, reports from an earlier visit may still be
     * stored when the view is created again.
     */
    private VeldeTroUsageReportViewModel viewModel;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sample_stock_usage_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity scope: the filter dialog reads and writes the same usage filter.
        viewModel = new ViewModelProvider(requireActivity()).get(VeldeTroUsageReportViewModel.class);
        // Bound to the view lifecycle, so the observer is dropped with the view rather than
        // stacked on recreation.
        viewModel.getUsageReports().observe(getViewLifecycleOwner(), this::showReports);
        viewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        fetchReports();
    }

    private void fetchReports() {
        // Clearing first means the observer immediately removes reports left from a previous month
        // or visit while the new request runs.
        viewModel.clearUsageReports();
        VeldeTroUsageTask task = new VeldeTroUsageTask(context, this);
        // The filter value is read once, when the request starts.
        task.setDateFilter(viewModel.getUsageFilter().getValue());
        task.execute();
    }

    /** The filter raises applied once; it is lowered here so that it reloads only once. */
    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            // Without lowering it, the flag would be redelivered to the next observer and a
            // recreated view would fetch twice.
            viewModel.setApplied(false);
            fetchReports();
        }
    }

    private void showReports(List<VeldeTroUsageReportDTO> reports) {
        // The layout root doubles as the row container, so it must be a ViewGroup; each list fully
        // replaces the previous rows.
        ViewGroup rows = (ViewGroup) binding.getRoot();
        rows.removeAllViews();
        // A null list leaves the screen empty.
        if (reports == null) return;
        for (VeldeTroUsageReportDTO report : reports) {
            // Inflated without attaching to the parent, so the row is added exactly once by
            // addView below.
            AbstractVeldeTroUsageBinding row = AbstractVeldeTroUsageBinding.inflate(LayoutInflater.from(context), rows, false);
            row.setReport(report);
            rows.addView(row.getRoot());
        }
    }

    @Override
    public void onResult(TaskResult<?> result) {
        // Results with other tags or other data types are ignored.
        if (result != null && CommonUtils.isEqual(result.getTag(), VeldeTroUsageTask.requestTag)
                && result.getData() instanceof VeldeTroUsageReportResponseData) {
            viewModel.setUsageReports(((VeldeTroUsageReportResponseData) result.getData()).getContent());
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            VeldeTroUsageFilterDialog.newInstance().show(getChildFragmentManager(), "VeldeTroUsageFilterDialog");
            return true;
        }
        // Returning false leaves other menu items to other handlers.
        return false;
    }
}
