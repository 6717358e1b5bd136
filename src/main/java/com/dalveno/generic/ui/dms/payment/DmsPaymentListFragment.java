/*
 * Lists payments, optionally limited to one chemist, with text search and a filter dialog. The
 * filter criteria live in the activity-scoped SharedFilterViewModel, and the loaded payments live
 * in the fragment-scoped PaymentListViewModel, which feeds the adapter. A fetch runs
 * PaymentListTask with the chemist id and the current criteria, and onResult appends what comes
 * back. Two shared flags, applyEnabled and applyVisible, each clear and refetch the list when they
 * turn true, and are then reset to false. initialized is saved in the instance state so the
 * default filter and first fetch do not repeat after a configuration change.
 */
package com.dalveno.generic.ui.dms.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ChargeModel;
import app.payment.PaymentListTask;
import app.payment2.PaymentFilterDialogFragment;
import app.payment2.PaymentListAdapter;
import app.payment2.PaymentListViewModel;
import app.payment2.SharedFilterViewModel;
import app.ui.binding.DmsPaymentListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

public class DmsPaymentListFragment extends Fragment implements TaskListener {

    private DmsPaymentListFragmentBinding binding;
    private PaymentListViewModel listViewModel;
    private SharedFilterViewModel sharedViewModel;

    private Context context;

    private PaymentListAdapter adapter;

    /**
     * type is only used to decide whether to read CHEMIST_ID. chemistId stays null unless type is
     * 1 and the key is present, and it is passed to the task either way.
     */
    private int type;
    private Long chemistId;

    private boolean initialized = false;

    public DmsPaymentListFragment() {
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            if (type == 1) {
                if (bundle.containsKey("CHEMIST_ID")) {
                    chemistId = bundle.getLong("CHEMIST_ID");
                }
            }
        }
    }

    /**
     * Runs only before the first setup. It replaces any criteria already in the shared view model
     * with created and due dates both set to the current time.
     */
    private void applyDefaultFilter() {
        if (!initialized) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            ChargeModel criteria = new ChargeModel();
            criteria.setCreatedDate(startDate);
            criteria.setDueDate(endDate);
            sharedViewModel.setCriteria(criteria);
        }
    }

    /**
     * The clear is needed because onResult appends. Without it, every reload would add the same
     * payments again.
     */
    private void refreshList() {
        listViewModel.clearPayments();
        fetchPayments();
    }

    /**
     * Resetting to false means a later observer, which LiveData hands the latest value, does not
     * reload again. The false value it then receives does nothing.
     */
    private void onRefreshFlagChanged(Boolean flag) {
        if (flag) {
            refreshList();
            sharedViewModel.setApplyEnabled(false);
        }
    }

    /**
     * Same pattern as onRefreshFlagChanged, for the applyVisible flag.
     */
    private void onReloadFlagChanged(Boolean flag) {
        if (flag) {
            refreshList();
            sharedViewModel.setApplyVisible(false);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.rvPayments.setLayoutManager(layoutManager);
        binding.rvPayments.addItemDecoration(dividerItemDecoration);
        adapter = new PaymentListAdapter(context);
        binding.rvPayments.setAdapter(adapter);
    }

    private void fetchPayments() {
        PaymentListTask listTask = new PaymentListTask(context, this);
        listTask.setChemistId(chemistId);
        // Criteria are read when the fetch starts, so it uses whatever filter is in the shared
        // view model at that moment.
        listTask.setFilter(sharedViewModel.getCriteria());
        listTask.execute();
    }

    private void showFilterDialog() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Shown through the child fragment manager under the tag "filter".
        PaymentFilterDialogFragment.newInstance().show(transaction, "filter");
    }

    /**
     * Registered after the first refresh in onActivityCreated. Flag values still pending in the
     * shared view model are delivered on registration.
     */
    private void observeViewModels() {
        observePayments(listViewModel.getPayments());
        observeReloadFlag(sharedViewModel.getApplyVisible());
        observeRefreshFlag(sharedViewModel.getApplyEnabled());
    }

    private void observeRefreshFlag(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onRefreshFlagChanged);
    }

    private void observeReloadFlag(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onReloadFlagChanged);
    }

    private void observePayments(LiveData<List<PaymentDto>> data) {
        data.observe(getViewLifecycleOwner(), this::updateAdapter);
    }

    private void updateAdapter(List<PaymentDto> dtos) {
        if (adapter != null) {
            // Gives the adapter its full list. Search text from onQueryTextChange is then filtered
            // through adapter.getFilter().
            adapter.setOriginalPayments(dtos);
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), PaymentListTask.taskId)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                @SuppressWarnings("unchecked")
                List<PaymentDto> payments = (List<PaymentDto>) result.getData();
                // Adds to what is already held rather than replacing it. refreshList clears first
                // when a fresh list is wanted.
                listViewModel.appendPayments(payments);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listViewModel = new ViewModelProvider(this).get(PaymentListViewModel.class);
        binding.setViewModel(listViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        // After a configuration change the retained view models still hold the criteria and the
        // payments. After the process was killed they are new, so the defaults and the fetch run.
        if (savedInstanceState != null && sharedViewModel.getCriteria() != null) {
            // The saved value is used only when the shared criteria survived. Otherwise
            // initialized stays false, so the defaults and the fetch run again.
            initialized = savedInstanceState.getBoolean("INITIALIZED", initialized);
        }
        readArguments();
        applyDefaultFilter();
        setupRecyclerView();
        // The first fetch happens only on a fresh setup. Later setups rely on the payments kept in
        // the view model.
        if (!initialized) {
            refreshList();
        }
        observeViewModels();
        // Set after setup, so a later onActivityCreated in the same instance, such as a view
        // rebuilt from the back stack, skips the defaults and the refetch.
        initialized = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("INITIALIZED", initialized);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.payment_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem menuItemSearch = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItemSearch.getActionView();
        // Every change of search text re-filters the adapter. Returning false from both callbacks
        // leaves the default SearchView handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.dms_payment_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        // Returning false leaves any other menu item to other handlers.
        return false;
    }

}
