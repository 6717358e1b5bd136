/*
 * Shows saved order drafts. The view gets a vertical RecyclerView with a SavedOrderAdapter, and
 * the adapter's rows come from SavedOrdersViewModel's LiveData, observed for the life of the view.
 * No task or arguments are involved; the list holds whatever the view model supplies.
 */
package com.dalveno.generic.ui.dms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.order.ui.SavedOrderAdapter;
import app.order.ui.SavedOrdersViewModel;
import app.ui.binding.DmsSavedOrderListFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * The DMS order drafts saved on the device (dest_dms_saved_order_list); a row reopens its draft.
 */
public class DmsSavedOrderListFragment extends Fragment {

    private DmsSavedOrderListFragmentBinding binding;
    /**
     * Set in onAttach; here it is only used to build the layout manager.
     */
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_saved_order_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Vertical list, the LinearLayoutManager default, with no divider decoration.
        binding.rvOrders.setLayoutManager(new LinearLayoutManager(context));
        // The adapter navigates through the activity, so it is built with the activity context.
        SavedOrderAdapter adapter = new SavedOrderAdapter(requireActivity());
        binding.rvOrders.setAdapter(adapter);
        // Scoped to this fragment, so the drafts data outlives configuration changes while this
        // fragment remains.
        SavedOrdersViewModel viewModel = new ViewModelProvider(this).get(SavedOrdersViewModel.class);
        // Each new view subscribes with its own lifecycle and at once receives the latest list the
        // LiveData holds.
        viewModel.getSavedOrders().observe(getViewLifecycleOwner(), adapter::setOrders);
    }
}
