/*
 * Fetches mileage claims with a SyveZaList task for the role type in TYPE and draws each one as an
 * inflated row in a plain container rather than a RecyclerView. The filter lives in
 * MileageFilterStateViewModel, which is shared with SyveZaFilterDialog through the activity, and
 * setupFilter seeds it once when it is empty. The Apply and Reset flags from that view model
 * trigger a reload and are then set back to FALSE. Results reach onResult and are appended to
 * SyveZaListViewModel, whose LiveData rebuilds all the rows.
 */
package com.dalveno.generic.ui.syveZa;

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
import androidx.navigation.Navigation;

import app.filter.QueryCalendarDivisionFilter;
import app.ui.binding.SyveZaListFragmentBinding;
import app.ui.binding.SyveZaListItemBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.SyveZaDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.task.TaskListener;
import app.task.TaskResult;

import enums.ApprovalStatus;

import syveza.SyveZaList;
import ui.mileagefilter.MileageFilterStateViewModel;
import ui.mileagefilter.SyveZaFilterDialog;
import ui.mileagefilter.SyveZaListViewModel;

/**
 * Lists mileage claims (SyveZa) for the page given by the TYPE argument (2 own, 4 team, 5 waiting
 * for approval). The search uses the filter held in the activity-scoped MileageFilterStateViewModel;
 * a row opens the claim's details.
 */
public class SyveZaListFragment extends Fragment implements TaskListener {

    private SyveZaListFragmentBinding binding;
    private SyveZaListViewModel viewModel;
    /**
     * Activity-scoped, so the filter survives leaving and reopening this list within the same
     * activity.
     */
    private MileageFilterStateViewModel sharedViewModel;
    private Context context;
    /**
     * Read from TYPE in onActivityCreated and 0 when absent; it is sent as the role type and
     * decides the default filter.
     */
    private int type;

    /**
     * The list starts at the current month; page 5 starts filtered to claims waiting for approval.
     */
    private void setupFilter() {
        // Fills the filter only when it is empty. Because the view model is activity-wide, the
        // page 5 default applies only if no page created the filter first: opening page 2 first
        // leaves a filter without the status query, and page 5 then keeps it.
        if (sharedViewModel.getFilter().getValue() == null) {
            QueryCalendarDivisionFilter filter = new QueryCalendarDivisionFilter();
            filter.setFromDate(Calendar.getInstance());
            if (type == 5) filter.setQuery(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            sharedViewModel.setFilter(filter);
        }
    }

    private void reload() {
        // Clearing first is what stops appended results from mixing with the previous search.
        viewModel.clearClaims();
        SyveZaList task = new SyveZaList(context, this);
        task.setRoleType(type);
        // The filter is read at call time, so a reload after Apply uses the dialog's latest
        // choice.
        task.setFilter(sharedViewModel.getFilter().getValue());
        task.execute();
    }

    private void onApplyRequested(Boolean apply) {
        if (CommonUtils.isTrue(apply)) {
            reload();
            // Set back to FALSE so that the immediate delivery on a later observe does not reload
            // again.
            sharedViewModel.setApplyRequested(Boolean.FALSE);
        }
    }

    private void onResetRequested(Boolean reset) {
        if (CommonUtils.isTrue(reset)) {
            reload();
            sharedViewModel.setResetRequested(Boolean.FALSE);
        }
    }

    private void onItemClicked(SyveZaDTO claim) {
        Bundle bundle = new Bundle();
        // The claim is passed whole as a Serializable, so the details screen gets exactly what
        // this row showed.
        bundle.putSerializable("MILEAGE_CLAIM_DETAILS", claim);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_mileage_claim_details, bundle);
    }

    private void showList(List<SyveZaDTO> claims) {
        // Every row is removed before the rows are drawn again, so each emission shows the full
        // list once; an empty or null list leaves the container empty.
        binding.claimsContainer.removeAllViews();
        if (CommonUtils.isNotEmpty(claims)) {
            for (SyveZaDTO claim : claims) {
                SyveZaListItemBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.mileage_claim_list_item, null, false);
                itemBinding.setClaim(claim);
                // Each listener captures its own claim from the loop variable.
                itemBinding.getRoot().setOnClickListener(v -> onItemClicked(claim));
                binding.claimsContainer.addView(itemBinding.getRoot());
            }
        }
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        if (CommonUtils.isEqual(taskResult.getTag(), SyveZaList.requestCode)
                && taskResult.getData() instanceof List) {
            // Appends; reload's clear keeps each search separate.
            viewModel.addClaims((List<SyveZaDTO>) taskResult.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SyveZaListViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MileageFilterStateViewModel.class);
        Bundle args = getArguments();
        // Set before setupFilter, which reads it for the page 5 default.
        type = args != null ? args.getInt("TYPE", 0) : 0;
        setupFilter();
        viewModel.getClaims().observe(getViewLifecycleOwner(), this::showList);
        sharedViewModel.getApplyRequested().observe(getViewLifecycleOwner(), this::onApplyRequested);
        sharedViewModel.getResetRequested().observe(getViewLifecycleOwner(), this::onResetRequested);
        // Initial load, started after the observers so that the result is drawn.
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
        if (item.getItemId() == R.id.action_filter) {
            SyveZaFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mileage_claim_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }
}
