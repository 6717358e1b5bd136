/*
 * Loads and shows a monthly TA/DA and mileage summary. The month comes from a fragment-scoped
 * MonthlyTaDaSummaryViewModel, and the filter from an activity-scoped
 * ExpenseClaimSummaryStateViewModel that the filter dialog can also reach. TaDaSummaryLoader
 * reports back through onResult, which stores the summary in the view model; the observer then
 * hands it to the binding. The dialog asks for a reload by raising the apply or reset flag on the
 * shared view model. This fragment reloads and lowers the flag again.
 */
package com.dalveno.generic.ui.expenseClaim;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.expense.ExpenseClaimSummaryFilterDialog;
import app.expense.ExpenseClaimSummaryStateViewModel;
import app.expense.MonthlyTaDaSummaryViewModel;
import app.expense2.TaDaSummaryLoader;
import app.filter.AppointmentModel;
import app.ui.binding.ExpenseClaimSummaryFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;

import app.task.TaskListener;
import app.task.TaskResult;

/**
 * Shows the user's monthly TA/DA and mileage summary for the month of the filter held in the
 * activity-scoped ExpenseClaimSummaryStateViewModel (the current month at first).
 */
public class ExpenseClaimSummaryFragment extends Fragment implements TaskListener {

    private ExpenseClaimSummaryFragmentBinding binding;
    private MonthlyTaDaSummaryViewModel viewModel;
    /**
     * Scoped to the activity, so its filter and flags outlive this fragment's view and are shared
     * with the dialog opened from the menu.
     */
    private ExpenseClaimSummaryStateViewModel sharedViewModel;
    private Context context;

    private void setupFilter() {
        // A filter is created only when none exists, so a filter chosen earlier survives a
        // recreated view. On the first run the filter starts at the current date.
        if (sharedViewModel.getFilter().getValue() == null) {
            AppointmentModel filter = new AppointmentModel();
            filter.setDate(Calendar.getInstance());
            sharedViewModel.setFilter(filter);
        }
    }

    private void reload() {
        TaDaSummaryLoader loader = new TaDaSummaryLoader(context, this);
        loader.setFilter(sharedViewModel.getFilter().getValue());
        // Each reload builds a new loader. It takes the filter value at the time of the call, so a
        // change made by the dialog before raising a flag is picked up.
        loader.loadSummary(viewModel.getSelectedMonth());
    }

    private void onApplyRequested(Boolean apply) {
        if (CommonUtils.isTrue(apply)) {
            reload();
            // Lowering the flag matters because LiveData hands its latest value to each new
            // observer. A flag left true would trigger a second load when a recreated view
            // subscribes, on top of the reload in onActivityCreated. The false value this posts
            // comes back through the observer, and isTrue rejects it.
            sharedViewModel.setApplyRequested(Boolean.FALSE);
        }
    }

    /**
     * A reset follows the same steps as an apply. It reloads with whatever filter the shared view
     * model holds at that moment.
     */
    private void onResetRequested(Boolean reset) {
        if (CommonUtils.isTrue(reset)) {
            reload();
            sharedViewModel.setResetRequested(Boolean.FALSE);
        }
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        // Only the loader's tag with summary data is used. Other results leave the shown summary
        // unchanged.
        if (CommonUtils.isEqual(taskResult.getTag(), TaDaSummaryLoader.requestTag)
                && taskResult.getData() instanceof MonthlyTaDaAndMileageSummaryDTO) {
            viewModel.setSummary((MonthlyTaDaAndMileageSummaryDTO) taskResult.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MonthlyTaDaSummaryViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ExpenseClaimSummaryStateViewModel.class);
        // Must run before reload, so the loader never receives a null filter.
        setupFilter();
        viewModel.getSummary().observe(getViewLifecycleOwner(), binding::setSummary);
        sharedViewModel.getApplyRequested().observe(getViewLifecycleOwner(), this::onApplyRequested);
        sharedViewModel.getResetRequested().observe(getViewLifecycleOwner(), this::onResetRequested);
        // The first load, for the selected month and the current filter.
        reload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for other items, which leaves them unconsumed.
        if (item.getItemId() == R.id.action_filter) {
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            ExpenseClaimSummaryFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_summary_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call, onCreateOptionsMenu is not invoked and the filter action never
        // appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }
}
