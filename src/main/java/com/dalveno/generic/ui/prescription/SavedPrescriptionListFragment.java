/*
 * Shows a two-column grid fed by a fragment-scoped MarketListViewModel, whose list is handed whole
 * to SavedPrescriptionAdapter on each emission. The context stored in onAttach builds the adapter
 * and the layout manager. The binding created in onCreateView must exist before onActivityCreated
 * wires the recycler view.
 */
package com.dalveno.generic.ui.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.prescription.MarketListViewModel;
import app.ui.binding.PrescriptionSavedListFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Saved prescriptions (dest_saved_prescription_list): the drafts stored on the device, shown by
 * SavedPrescriptionAdapter; a tile reopens the prescription form.
 */
public class SavedPrescriptionListFragment extends Fragment {
    private Context context;
    private PrescriptionSavedListFragmentBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model and adapter are locals; after this method, the recycler view and the
        // observer are what keep them in use.
        MarketListViewModel viewModel = new ViewModelProvider(this).get(MarketListViewModel.class);
        SavedPrescriptionAdapter adapter = new SavedPrescriptionAdapter(context);
        // Two columns per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        binding.recyclerView.setAdapter(adapter);
        // Each emission replaces all of the adapter's items; the observer stops with the view
        // lifecycle.
        viewModel.getMarkets().observe(getViewLifecycleOwner(), adapter::setAllItems);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_saved_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
