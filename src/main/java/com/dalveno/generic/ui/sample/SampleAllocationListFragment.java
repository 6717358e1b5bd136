/*
 * Lists the month's sample allocations from the server and lets a permitted user approve them one
 * row at a time. On view creation it gets two fragment-scoped view models and an activity-scoped
 * filter view model, observes the allocation list and the filter's applied flag, then starts a
 * VeldeTroAllocationTask. The task's result comes back through onResult and is stored in the list
 * view model, whose observer rebuilds every row. A successful approval and each applied filter
 * both trigger a fresh fetch with the current month selection.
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

import app.sample.ApproveTask;
import app.sample.VeldeTroAllocationTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.VeldeTroAllocationListFragmentBinding;
import app.ui.binding.VeldeTroAllocationListItemBinding;
import app.util.CommonUtils;
import app.veldetro.AllocationMonthFilterViewModel;
import app.veldetro.ApproveVeldeTroAllocationViewModel;
import app.veldetro.VeldeTroAllocationFilterDialog;
import app.veldetro.VeldeTroAllocationListViewModel;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.VeldeTroAllocationDTO;
import com.dalveno.generic.response.VeldeTroAllocationListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * The user's sample allocations awaiting approval (dest_allocated_sample_stock_list) for the month
 * chosen in the filter; a user who may approve them approves each from its row.
 */
public class SampleAllocationListFragment extends Fragment implements TaskListener {

    private VeldeTroAllocationListFragmentBinding binding;
    private VeldeTroAllocationListViewModel listViewModel;
    private ApproveVeldeTroAllocationViewModel approveViewModel;
    /**
     * Activity scope keeps the selection and the applied flag alive beyond this fragment's view,
     * so another fragment of the same activity that asks for this class gets the same instance.
     */
    private AllocationMonthFilterViewModel filterViewModel;
    /**
     * Set in onAttach and used to build tasks and inflaters, so these methods need the fragment to
     * be attached.
     */
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sample_stock_allocation_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listViewModel = new ViewModelProvider(this).get(VeldeTroAllocationListViewModel.class);
        approveViewModel = new ViewModelProvider(this).get(ApproveVeldeTroAllocationViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(AllocationMonthFilterViewModel.class);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are not stacked when it is recreated.
        listViewModel.getAllocations().observe(getViewLifecycleOwner(), this::showAllocations);
        filterViewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        // Runs on every view creation, including a return from the back stack, using whatever
        // month is selected at that moment.
        fetchAllocations();
    }

    private void fetchAllocations() {
        VeldeTroAllocationTask task = new VeldeTroAllocationTask(context, this);
        task.setDateFilter(filterViewModel.getSelection().getValue());
        task.execute();
    }

    /** The filter raises applied once; it is lowered here so that it reloads only once. */
    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            // LiveData hands its latest value to each new observer; a flag left true would cause a
            // second fetch when the view is recreated, on top of the one in onViewCreated.
            filterViewModel.setApplied(false);
            fetchAllocations();
        }
    }

    private void showAllocations(List<VeldeTroAllocationDTO> allocations) {
        // The layout root itself is the row container, so it must be a ViewGroup; clearing it
        // first keeps each new list from being appended to the old rows.
        ViewGroup rows = (ViewGroup) binding.getRoot();
        rows.removeAllViews();
        // A null list leaves the screen empty.
        if (allocations == null) return;
        for (VeldeTroAllocationDTO allocation : allocations) {
            VeldeTroAllocationListItemBinding row = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.sample_stock_allocation_list_item, rows, false);
            row.setAllocation(allocation);
            // The permission is read once per row as it is built, so existing rows change only
            // when the list is rebuilt.
            row.btnApprove.setVisibility(approveViewModel.getCanApprove() ? View.VISIBLE : View.GONE);
            // The lambda captures this row's allocation, so each button approves its own entry.
            row.btnApprove.setOnClickListener(v -> approve(allocation));
            rows.addView(row.getRoot());
        }
    }

    private void approve(VeldeTroAllocationDTO allocation) {
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(allocation.getId());
        // This screen only approves; it never sends a disapproval.
        dto.setIsApproved(Boolean.TRUE);
        new ApproveTask(context, this).submitApproval(dto);
    }

    @Override
    public void onResult(TaskResult<?> result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), VeldeTroAllocationTask.requestTag)
                && result.getData() instanceof VeldeTroAllocationListResponseData) {
            // Storing the content in the view model makes the observer rebuild the rows.
            listViewModel.setAllocations(((VeldeTroAllocationListResponseData) result.getData()).getContent());
        } else if (CommonUtils.isEqual(result.getTag(), ApproveTask.requestTag) && Boolean.TRUE.equals(result.getData())) {
            fetchAllocations();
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
            // The child fragment manager ties the dialog to this fragment.
            VeldeTroAllocationFilterDialog.newInstance().show(getChildFragmentManager(), "VeldeTroAllocationFilterDialog");
            return true;
        }
        // Returning false leaves other menu items to other handlers.
        return false;
    }
}
