/*
 * Lists orders, optionally for one chemist, and loads them again when a filter is applied. Orders
 * flow from OrderListTask through onResult into OrderListViewModel, whose LiveData feeds the
 * adapter. Each fetch first clears that list. The filter lives in a SharedFilterViewModel scoped
 * to the activity: a true applied flag makes this fragment lower the flag and fetch again with the
 * current filter. The search box filters the adapter's rows locally on every change of the query.
 */
package com.dalveno.generic.ui.dms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dms.OrderListTask;
import app.order.ui.OrderFilterDialogFragment;
import app.order.ui.OrderListAdapter;
import app.order.ui.OrderListViewModel;
import app.order.ui.SharedFilterViewModel;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.DmsOrderListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.dms.OrderListDto;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * DMS orders (dest_dms_order_list), those of one chemist when opened with TYPE 1 and a CHEMIST_ID,
 * narrowed by the filter kept in the activity-scoped SharedFilterViewModel; a row opens the order.
 */
public class DmsOrderListFragment extends Fragment implements TaskListener {

    private DmsOrderListFragmentBinding binding;
    private OrderListViewModel listViewModel;
    private SharedFilterViewModel sharedViewModel;
    private OrderListAdapter adapter;
    private Context context;
    /**
     * Stays null unless the arguments carry TYPE 1 and CHEMIST_ID; the task then gets null.
     */
    private Long chemistId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call, onCreateOptionsMenu is never invoked and the search and filter
        // actions do not appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Both conditions are needed; for example, TYPE 0 with a CHEMIST_ID still leaves chemistId
        // null.
        if (bundle != null && bundle.getInt("TYPE", 0) == 1 && bundle.containsKey("CHEMIST_ID")) {
            chemistId = bundle.getLong("CHEMIST_ID");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvOrders.setLayoutManager(layoutManager);
        binding.rvOrders.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        // The adapter navigates through the activity, so it is built with the activity context.
        adapter = new OrderListAdapter(requireActivity());
        binding.rvOrders.setAdapter(adapter);
        // Scoped to this fragment, so the loaded orders outlive configuration changes of this
        // screen.
        listViewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        // The activity scope lets the filter dialog, shown as a child of this fragment, and this
        // fragment reach the same instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        // Each change to the orders LiveData replaces the adapter's rows; the view lifecycle owner
        // stops this when the view goes away.
        listViewModel.getOrders().observe(getViewLifecycleOwner(), adapter::setOrders);
        // LiveData gives a new observer its current value, so a flag already raised triggers a
        // fetch as soon as the view is created.
        sharedViewModel.getAppliedData().observe(getViewLifecycleOwner(), this::onFilterApplied);
        // The first fetch uses whatever filter the shared model already holds.
        fetchOrders();
    }

    private void fetchOrders() {
        // Cleared before each request so that orders from an earlier fetch do not stay next to the
        // new ones.
        listViewModel.setOrders(null);
        OrderListTask task = new OrderListTask(context, this);
        task.setChemistId(chemistId);
        // The filter is read at fetch time, so each fetch uses the latest one applied.
        task.setFilter(sharedViewModel.getFilter());
        task.execute();
    }

    /** The filter raises applied once; it is lowered here so that it reloads only once. */
    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            // Lowered before fetching; if the flag is emitted again as false, the isTrue check
            // ignores it.
            sharedViewModel.setApplied(false);
            fetchOrders();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult<?> result) {
        if (result != null && CommonUtils.isEqual(result.getTag(), OrderListTask.requestTag)
                && result.getData() instanceof List) {
            // Data that is not a List, or that carries another tag, is dropped.
            listViewModel.addOrders((List<OrderListDto>) result.getData());
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // payment_list_menu has to provide action_search with a SearchView as its action view, and
        // action_filter; the cast and findItem below rely on that.
        inflater.inflate(R.menu.payment_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false on submit leaves the submit to the SearchView's default
                // handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on every change, so clearing the box hands the adapter an empty query.
                adapter.getFilter().filter(query);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The dialog is shown through the child fragment manager under a fixed tag.
            OrderFilterDialogFragment.newInstance().show(getChildFragmentManager(), "OrderFilterDialogFragment");
            return true;
        }
        // Any other item is reported as not handled.
        return false;
    }
}
