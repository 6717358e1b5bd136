/*
 * Lists the expense claims for a page type given by the TYPE argument and opens the details screen
 * for a tapped item. The list comes from ExpenseClaimListLoader, which gets the page as its role
 * type and the current filter from the activity-scoped filter state view model; the answer goes
 * into the fragment's view model, and an observer redraws the rows. The filter dialog and the
 * other expense screens ask for a reload by setting the shared apply or reset flag to true; the
 * observer here clears and reloads, then sets the flag back to false. The loaded flag makes the
 * default filter and first load happen once per fragment instance, so a recreated view keeps the
 * user's filter.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.util.CommonUtils;
import app.util.DateUtils;

import app.expense.ExpenseClaimListFilterDialog;
import app.expense.ExpenseClaimListFilterStateViewModel;
import app.expense.ExpenseClaimViewModel;
import app.expense2.ExpenseClaimListLoader;
import app.filter.OrderModel;
import app.ui.binding.ExpenseClaimListFragmentBinding;
import app.ui.binding.ExpenseClaimListItemBinding;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.response.ExpenseClaimListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import enums.ApprovalStatus;

public class ExpenseClaimListFragment extends Fragment implements TaskListener {

    private ExpenseClaimListFragmentBinding binding;
    /**
     * Fragment-scoped; holds the page type read from the arguments and the claims shown.
     */
    private ExpenseClaimViewModel viewModel;
    private ExpenseClaimListFilterStateViewModel sharedViewModel;
    private Context context;
    /**
     * False until the first onActivityCreated finishes; later calls on the same instance, such as
     * when its view is recreated after coming back, skip filter setup and the initial load.
     */
    private boolean loaded = false;

    private void readType() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing TYPE gives page 0.
            int type = args.getInt("TYPE", 0);
            viewModel.setPage(type);
        }
    }

    private void setupFilter() {
        if (!loaded) {
            OrderModel criteria = new OrderModel();
            String approvalStatus = null;
            // Only page 5 starts filtered to waiting-for-approval claims; every other page starts
            // with a null status, and every page starts from the first day of the current month.
            if (viewModel.getPage() == 5) {
                approvalStatus = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            }
            // True for pages 4 and 5 only, false for every other page.
            sharedViewModel.setClearRequested(
                    viewModel.getPage() == 5
                            || viewModel.getPage() == 4
            );
            criteria.setName(approvalStatus);
            criteria.setDate(DateUtils.startOfMonth(Calendar.getInstance()));
            sharedViewModel.setFilter(criteria);
        }
    }

    private void reload() {
        // The old list is cleared before asking, so stale rows go away even if the request fails.
        viewModel.clear();
        requestList();
    }

    private void onItemClicked(ExpenseClaimDTO claim, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXPENSE_CLAIM_DETAILS_KEY", claim);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_expense_claim_details, bundle);
    }

    private void onRefreshChanged(Boolean refresh) {
        // A true value reloads and then resets the flag, so the next emission is false and does
        // not trigger another reload.
        if (refresh) {
            reload();
            sharedViewModel.setResetRequested(Boolean.FALSE);
        }
    }

    private void onReloadChanged(Boolean reload) {
        if (reload) {
            reload();
            sharedViewModel.setApplyRequested(Boolean.FALSE);
        }
    }

    private void showList(List<ExpenseClaimDTO> claims) {
        // Rebuilt on each emission; each claim gets its own inflated row whose click listener
        // captures that claim.
        binding.claimsContainer.removeAllViews();
        if (CommonUtils.isNotEmpty(claims)) {
            for (ExpenseClaimDTO claim : claims) {
                ExpenseClaimListItemBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.expense_claim_list_item,
                        null,
                        false
                );
                itemBinding.setExpenseClaim(claim);
                itemBinding.getRoot().setOnClickListener(v -> onItemClicked(claim, v));
                binding.claimsContainer.addView(itemBinding.getRoot());
            }
        }
    }

    private void requestList() {
        ExpenseClaimListLoader viewer = new ExpenseClaimListLoader(context, this);
        // The page number doubles as the loader's role type, and the criteria are whatever filter
        // the shared view model holds now, including changes from the filter dialog.
        viewer.setRoleType(viewModel.getPage());
        viewer.setCriteria(sharedViewModel.getFilter().getValue());
        viewer.execute();
    }

    private void showFilterDialog() {
        // Uses the child fragment manager, so the dialog belongs to this fragment, and it reaches
        // the same activity-scoped filter state.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ExpenseClaimListFilterDialog dialog = ExpenseClaimListFilterDialog.newInstance();
        dialog.show(ft, "filter");
    }

    private void observeData() {
        observeList(viewModel.getClaims());
        // Both shared flags are observed each time the view is created, so a reset set to true
        // while this screen was away, such as after an approval, reloads the list when it comes
        // back.
        observeReload(sharedViewModel.getApplyRequested());
        observeRefresh(sharedViewModel.getResetRequested());
    }

    private void observeRefresh(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRefreshChanged);
    }

    private void observeReload(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onReloadChanged);
    }

    private void observeList(LiveData<List<ExpenseClaimDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showList);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        try {
            if (CommonUtils.isEqual(taskResult.getTag(),
                    ExpenseClaimListLoader.requestTag)) {
                // An EmptyResult goes to the catch block and is only printed, so the list stays
                // cleared; data of any other type is ignored.
                if (taskResult.getData() instanceof EmptyResult) throw new Exception();
                if (taskResult.getData() instanceof ExpenseClaimListResponseData) {
                    ExpenseClaimListResponseData response =
                            (ExpenseClaimListResponseData) taskResult.getData();
                    // The parsed response goes to the view model; the claims LiveData observed in
                    // observeList drives the rows.
                    viewModel.loadResponse(response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ExpenseClaimViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(ExpenseClaimListFilterStateViewModel.class);
        binding.setViewModel(viewModel);
        binding.setSharedViewModel(sharedViewModel);
        // The page type is read first because setupFilter uses it, and the filter is set before
        // reload because requestList reads it.
        readType();
        setupFilter();
        if (!loaded) {
            reload();
        }
        observeData();
        // Set last, so the first call still runs the default filter setup and the initial load
        // above.
        loaded = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        inflater.inflate(R.menu.expense_claim_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.expense_claim_list_fragment,
                container,
                false
        );
        // Unlike the other two screens, this binding observes against the view lifecycle rather
        // than the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter action is handled; other items return false and go on to other handlers.
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

}
