/*
 * Reads PRODUCT_ID from the arguments and observes the matching product from a repository built
 * over the application's database, binding each emitted value into the layout. Without an id
 * nothing is observed and the layout stays unbound.
 */
package com.dalveno.generic.ui.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.repository.ProductRepository;
import app.ui.binding.ProductDetailsFragmentBinding;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Shows one product stored in Room (dest_product_details), named by the PRODUCT_ID argument.
 */
public class ProductDetailsFragment extends Fragment {

    private ProductDetailsFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments or a missing key both give null, which stops the method below.
        Long productId = bundle != null ? (Long) bundle.getSerializable("PRODUCT_ID") : null;
        if (productId == null) {
            return;
        }
        ProductRepository repository = ProductRepository.getInstance(
                ((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        // Each emission is bound into the layout while the view lives; the observer is removed
        // with the view lifecycle.
        repository.getById(productId).observe(getViewLifecycleOwner(), binding::setProduct);
    }
}
