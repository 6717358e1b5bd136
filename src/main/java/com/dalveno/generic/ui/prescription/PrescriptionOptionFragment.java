/*
 * Puts a MenuFragment into menu_container of its own layout, built from the items that
 * PrescriptionHelper returns for the current context; the fragment keeps no other state.
 */
package com.dalveno.generic.ui.prescription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.menu.PrescriptionHelper;
import app.menu2.MenuFragment;
import app.ui.binding.PrescriptionOptionFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;

/**
 * Prescription options (dest_prescription_option): the menu that PrescriptionHelper builds for the
 * user's permissions (saved prescriptions, own and team prescription lists).
 */
public class PrescriptionOptionFragment extends Fragment {
    private PrescriptionOptionFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_option_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The menu is added only on a first creation; after a recreate, the child fragment manager
        // restores the existing MenuFragment, and it is not replaced.
        if (savedInstanceState == null) {
            // The helper's items are copied into a new ArrayList before they are passed to
            // newInstance.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.menu_container, MenuFragment.newInstance(
                            new ArrayList<>(PrescriptionHelper.prescriptionMenuItems(requireContext()))))
                    .commit();
        }
    }
}
