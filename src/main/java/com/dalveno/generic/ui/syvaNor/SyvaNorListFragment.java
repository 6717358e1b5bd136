/*
 * Shows field force entries from SyvaNorLocationViewModel in a RecyclerView through
 * SyvaNorListAdapter. Two inputs change what is shown. Search text typed in the toolbar's
 * SearchView goes straight to the adapter's Filter and narrows the items already held. The filter
 * dialog's clear event makes the view model load again with the shared filter. The only load
 * started here is through that clear event observer.
 */
package com.dalveno.generic.ui.syvaNor;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SyvaNorListFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;

import syvanor.SharedFilterViewModel;
import syvanor.SyvaNorFilterDialog;
import syvanor.SyvaNorListAdapter;
import syvanor.SyvaNorLocationViewModel;

/**
 * Lists the field force (the users the sync stored), filters them by the search text typed in the
 * options menu, and reloads them for the region and market level chosen in the filter dialog.
 */
public class SyvaNorListFragment extends Fragment {

    private SyvaNorListFragmentBinding binding;
    private SyvaNorLocationViewModel viewModel;
    private SharedFilterViewModel sharedViewModel;
    private Context context;
    /**
     * Created in setupRecyclerView; the observer and the search listener both use it.
     */
    private SyvaNorListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.field_force_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Needed so that onCreateOptionsMenu is called and the search and filter items appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The divider takes the layout manager's orientation, so both stay vertical together.
        binding.recyclerView.addItemDecoration(
                new DividerItemDecoration(context, layoutManager.getOrientation()));
        adapter = new SyvaNorListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SyvaNorLocationViewModel.class);
        // Scoped to the activity, like the filter dialog's, so both see the same filter.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        // Must run before the observer below: adapter::setAllItems evaluates the adapter at that
        // point, and a null adapter throws.
        setupRecyclerView();
        // Each emission hands the full list to the adapter, which keeps it as the base for search
        // filtering.
        viewModel.getLocations().observe(getViewLifecycleOwner(), adapter::setAllItems);
        // The dialog stores the filter and posts the clear event on Apply.
        sharedViewModel.getClearEvent().observe(getViewLifecycleOwner(),
                event -> viewModel.loadLocations(context, sharedViewModel.getFilter()));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.field_force_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The cast relies on action_search declaring a SearchView from androidx.appcompat as its
        // action view.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; returning false leaves the default handling to
                // SearchView.
                adapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, because the text has already been applied while typing.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            SyvaNorFilterDialog.newInstance().show(getChildFragmentManager(), "field_force_filter");
            return true;
        }
        // Items other than the filter go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
