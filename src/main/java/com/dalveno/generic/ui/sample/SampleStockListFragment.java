/*
 * Shows the user's sample stock and reloads it whenever the filter dialog applies a new type. The
 * view models are obtained in onViewCreated: a fragment-scoped list view model, used here only for
 * its stocks data, and an activity-scoped filter view model that holds the type and an applied
 * flag. fetchStocks clears the stored stocks and starts a VeldeTroListTask. Its result reaches
 * onResult and is stored in the view model, and the stocks observer redraws the rows.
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

import app.sample.VeldeTroListTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.VeldeTroListFragmentBinding;
import app.ui.binding.VeldeTroListItemBinding;
import app.util.CommonUtils;
import app.veldetro.VeldeTroAllocationListViewModel;
import app.veldetro.VeldeTroFilterDialog;
import app.veldetro.VeldeTroFilterViewModel;

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * The user's sample stock (dest_sample_stock_list), narrowed to the type chosen in the filter.
 */
public class SampleStockListFragment extends Fragment implements TaskListener {

    private VeldeTroListFragmentBinding binding;
    /**
     * Only the stocks part of this view model is used here.
     */
    private VeldeTroAllocationListViewModel listViewModel;
    private VeldeTroFilterViewModel filterViewModel;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sample_stock_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listViewModel = new ViewModelProvider(this).get(VeldeTroAllocationListViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(VeldeTroFilterViewModel.class);
        listViewModel.getStocks().observe(getViewLifecycleOwner(), this::showStocks);
        // Observing on the view lifecycle means a recreated view gets fresh observers instead of
        // extra ones.
        filterViewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        fetchStocks();
    }

    private void fetchStocks() {
        // Clearing first means the observer removes the old rows while the new request runs, so
        // stale stock is not shown under a new filter.
        listViewModel.clearStocks();
        VeldeTroListTask task = new VeldeTroListTask(context, this);
        // The type is read when the request starts; changing it later has no effect until the next
        // fetch.
        task.setTypeFilter(filterViewModel.getFilter());
        task.execute();
    }

    /** The filter raises applied once; it is lowered here so that it reloads only once. */
    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            // A flag left raised would be redelivered to the next observer and make a recreated
            // view fetch twice.
            filterViewModel.setApplied(false);
            fetchStocks();
        }
    }

    private void showStocks(List<VeldeTroDTO> stocks) {
        // The root layout is the row container and must be a ViewGroup; old rows are removed so
        // each list replaces the previous one.
        ViewGroup rows = (ViewGroup) binding.getRoot();
        rows.removeAllViews();
        // A null list leaves the screen empty.
        if (stocks == null) return;
        for (VeldeTroDTO stock : stocks) {
            VeldeTroListItemBinding row = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.sample_stock_list_item, rows, false);
            row.setStock(stock);
            rows.addView(row.getRoot());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult<?> result) {
        // Only the tag and the fact that the data is a List are checked. Its elements are cast
        // unchecked, so an element that is not a VeldeTroDTO would fail later, at the point where
        // it is used.
        if (result != null && CommonUtils.isEqual(result.getTag(), VeldeTroListTask.requestTag)
                && result.getData() instanceof List) {
            listViewModel.setStocks((List<VeldeTroDTO>) result.getData());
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
            // The dialog is shown through the child fragment manager, so it belongs to this
            // fragment.
            VeldeTroFilterDialog.newInstance().show(getChildFragmentManager(), "VeldeTroFilterDialog");
            return true;
        }
        // Returning false leaves other menu items to other handlers.
        return false;
    }
}
