/*
 * Lists product stock for the sales centre selected in an activity-scoped filter view model and
 * reloads it when the filter dialog applies a new choice. onViewCreated gets a fragment-scoped
 * list view model and the selection view model, observes the stocks and the applied flag, then
 * fetches. fetchStocks clears the stored stocks, passes the selected phone's id to
 * StockListFetcher when there is one, and runs it. onResult stores the returned list, and the
 * observer installs a new ProductStockAdapter.
 */
package com.dalveno.generic.ui.stock;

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

import app.filter.PhoneModel;
import app.stock.StockListFetcher;
import app.stock3.ProductStockAdapter;
import app.stock3.StockFilterDialogFragment;
import app.stock3.StockFilterSelectionViewModel;
import app.stock3.StockListViewModel;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.StockListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.StockDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Stock of the sales centre chosen in the filter, or the total of all sales centres while none is
 * chosen (dest_stock_list).
 */
public class StockListFragment extends Fragment implements TaskListener {

    private StockListFragmentBinding binding;
    private StockListViewModel listViewModel;
    /**
     * Activity scope keeps the selection beyond this fragment's view and lets another fragment of
     * the activity reach the same instance.
     */
    private StockFilterSelectionViewModel selectionViewModel;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.stock_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listViewModel = new ViewModelProvider(this).get(StockListViewModel.class);
        selectionViewModel = new ViewModelProvider(requireActivity()).get(StockFilterSelectionViewModel.class);
        listViewModel.getStocks().observe(getViewLifecycleOwner(), this::showStocks);
        selectionViewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        fetchStocks();
    }

    private void fetchStocks() {
        // Clearing first makes the observer swap in an adapter over the cleared value, so the old
        // centre's stock is not shown while the new request runs.
        listViewModel.clearStocks();
        StockListFetcher fetcher = new StockListFetcher(context, this);
        PhoneModel selected = selectionViewModel.getSelected();
        // Without a selection, or with a selection that has no phone, no id is set and the fetcher
        // runs unfiltered.
        if (selected != null && selected.getPhone() != null) {
            fetcher.setTorbeViaId(selected.getPhone().getId());
        }
        fetcher.execute();
    }

    /** The filter raises applied once; it is lowered here so that it reloads only once. */
    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            // A flag left raised would be redelivered to the next observer and make a recreated
            // view fetch twice.
            selectionViewModel.setApplied(false);
            fetchStocks();
        }
    }

    private void showStocks(List<StockDTO> stocks) {
        // A new adapter is built for every change, so the whole list is redrawn each time.
        binding.lvStocks.setAdapter(new ProductStockAdapter(context, stocks));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult<?> result) {
        // Only the tag and the List type are checked; the elements are cast unchecked to StockDTO.
        if (result != null && CommonUtils.isEqual(result.getTag(), StockListFetcher.taskId)
                && result.getData() instanceof List) {
            listViewModel.updateStocks((List<StockDTO>) result.getData());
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
            StockFilterDialogFragment.newInstance().show(getChildFragmentManager(), "StockFilterDialogFragment");
            return true;
        }
        // Returning false leaves other menu items to other handlers.
        return false;
    }
}
