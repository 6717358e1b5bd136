/*
 * Sets up a vertical list with dividers, an adapter built on the activity, and a search box that
 * passes each changed query to the adapter's filter. The product list from a fragment-scoped view
 * model is handed whole to the adapter on each emission. The adapter is created before the search
 * listener and the observer, both of which use it.
 */
package com.dalveno.generic.ui.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.stock2.ProductListAdapter;
import app.stock2.ProductListViewModel;
import app.ui.binding.ProductListFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Lists the products stored in Room (dest_product_list); the search box narrows the rows and a row
 * opens the product's details.
 */
public class ProductListFragment extends Fragment {

    private ProductListFragmentBinding binding;
    private ProductListAdapter adapter;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvProducts.setLayoutManager(layoutManager);
        // The divider follows the layout manager's orientation, which is vertical by default.
        binding.rvProducts.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        // The adapter navigates through the activity, so it is built with the activity context.
        adapter = new ProductListAdapter(requireActivity());
        binding.rvProducts.setAdapter(adapter);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling;
                // filtering already happens on each change below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Android's Filter runs the filtering off the calling thread and publishes results
                // afterwards, so rows update shortly after each keystroke.
                adapter.getFilter().filter(query);
                return false;
            }
        });
        ProductListViewModel viewModel = new ViewModelProvider(this).get(ProductListViewModel.class);
        // Each emission replaces the adapter's full product set; the current query is applied by
        // the adapter's filter.
        viewModel.getProducts().observe(getViewLifecycleOwner(), adapter::setAllProducts);
    }
}
