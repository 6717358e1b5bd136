/*
 * Builds a list of claim rows by hand in a container view, fed by a fragment-scoped view model,
 * while the filter lives in an activity-scoped view model that the filter dialog can also reach.
 * onActivityCreated wires the observers and starts the first load. reload clears the held claims
 * and runs a list task with the current list mode and filter; its result goes into the view model,
 * and the observer redraws the rows. Apply and reset flags from the shared model each cause a
 * reload and are then set back to false, and so does any approve or reject result. onAttach must
 * run first, because every task is built on the stored context.
 */
package com.dalveno.generic.ui.pelreRa;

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

import app.filter.SaleModel;
import app.pelrera.PelreRaListTask;
import app.pelrera.TaDaApproveTask;
import app.ui.binding.PelreRaListFragmentBinding;
import app.ui.binding.PelreRaListItemBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.task.TaskListener;
import app.task.TaskResult;

import ui.pelrera.PelreRaFilterDialog;
import ui.pelrera.PelreRaListViewModel;
import ui.pelrera.SharedFilterViewModel;

/**
 * Lists TA/DA claims (PelreRa) for the page given by the TYPE argument (2 own, 4 team, 5 waiting
 * for approval), with the filter held in the activity-scoped SharedFilterViewModel. A claim the
 * user can approve shows approve and reject; the list reloads after either.
 */
public class PelreRaListFragment extends Fragment implements TaskListener {

    /**
     * Set in onCreateView; showList adds the claim rows to its container.
     */
    private PelreRaListFragmentBinding binding;
    private PelreRaListViewModel viewModel;
    private SharedFilterViewModel sharedViewModel;
    private Context context;
    /**
     * List mode read from the TYPE argument in onActivityCreated; 0 when there are no arguments or
     * no such key.
     */
    private int type;

    /**
     * The list starts at today's claims, the day the task searches.
     */
    private void setupFilter() {
        // A filter is created only when none exists yet, so a filter already chosen on the same
        // activity is kept when this fragment is recreated.
        if (sharedViewModel.getFilterData().getValue() == null) {
            SaleModel filter = new SaleModel();
            filter.setDate(Calendar.getInstance());
            sharedViewModel.setFilter(filter);
        }
    }

    private void reload() {
        // The held claims are cleared before the task runs, because onResult hands each result to
        // mergeClaims instead of setting the list outright.
        viewModel.clearClaims();
        PelreRaListTask task = new PelreRaListTask(context, this);
        task.setListMode(type);
        // The filter is read at call time, so a reload after an apply or reset event uses whatever
        // the shared model holds then.
        task.setFilter(sharedViewModel.getFilterData().getValue());
        task.execute();
    }

    private void onApplyEvent(Boolean apply) {
        // The flag is set back to false after reloading; otherwise a new observer, for example
        // after the view is recreated, would get the stale true value again and reload once more.
        if (CommonUtils.isTrue(apply)) {
            reload();
            sharedViewModel.setApplyEvent(Boolean.FALSE);
        }
    }

    private void onResetEvent(Boolean reset) {
        if (CommonUtils.isTrue(reset)) {
            reload();
            sharedViewModel.setResetEvent(Boolean.FALSE);
        }
    }

    private void approve(PelreRaDTO claim, Boolean approved) {
        // Only the claim id and the decision are sent; the answer comes back to onResult under
        // TaDaApproveTask.requestKey.
        new TaDaApproveTask(context, this).approve(claim.getId(), approved);
    }

    private void showList(List<PelreRaDTO> claims) {
        // Old rows are removed first, so each emission redraws the whole list; a null or empty
        // list leaves the container empty.
        binding.claimsContainer.removeAllViews();
        if (CommonUtils.isNotEmpty(claims)) {
            for (PelreRaDTO claim : claims) {
                // Each row is inflated without a parent and then added to the container by hand
                // below.
                PelreRaListItemBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.ta_da_claim_list_item, null, false);
                itemBinding.setClaim(claim);
                // Each lambda captures its own loop claim, so a button acts on the row it belongs
                // to.
                itemBinding.btnApprove.setOnClickListener(v -> approve(claim, Boolean.TRUE));
                itemBinding.btnReject.setOnClickListener(v -> approve(claim, Boolean.FALSE));
                binding.claimsContainer.addView(itemBinding.getRoot());
            }
        }
    }

    @Override
    public void onResult(TaskResult taskResult) {
        // Results are matched by both tag and data type; a result that matches neither branch is
        // ignored.
        if (taskResult == null) return;
        if (CommonUtils.isEqual(taskResult.getTag(), PelreRaListTask.requestKey)
                && taskResult.getData() instanceof List) {
            // Only the list type is checked; its elements are assumed to be PelreRaDTO.
            viewModel.mergeClaims((List<PelreRaDTO>) taskResult.getData());
        } else if (CommonUtils.isEqual(taskResult.getTag(), TaDaApproveTask.requestKey)
                && taskResult.getData() instanceof Boolean) {
            // Any Boolean answer, true or false, reloads the list so the decided claim shows its
            // new state.
            reload();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list model is scoped to this fragment and the filter model to the activity, so only
        // the filter is shared with the dialog.
        viewModel = new ViewModelProvider(this).get(PelreRaListViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        Bundle args = getArguments();
        type = args != null ? args.getInt("TYPE", 0) : 0;
        // This must run before the first reload, so that the first task already has a filter.
        setupFilter();
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.getTaDaClaims().observe(getViewLifecycleOwner(), this::showList);
        sharedViewModel.getApplyEvent().observe(getViewLifecycleOwner(), this::onApplyEvent);
        sharedViewModel.getResetEvent().observe(getViewLifecycleOwner(), this::onResetEvent);
        reload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for building tasks and inflating rows, both of which happen after attach.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item returns false, so other handlers still get it.
        if (item.getItemId() == R.id.action_filter) {
            PelreRaFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ta_da_claim_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call, onCreateOptionsMenu is not invoked and the filter action does not
        // appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }
}
