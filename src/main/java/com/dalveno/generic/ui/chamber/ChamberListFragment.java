/*
 * Renders the doctor form's chambers from the activity-scoped ChamberListViewModel as plain text
 * rows and routes to the chamber form. Because the view model belongs to the activity,
 * ChamberManageFragment edits the same list and selected index. When it sets a new list and
 * navigates back, the observer here redraws every row.
 */
package com.dalveno.generic.ui.chamber;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import app.doctor.filter.ChamberListViewModel;
import app.mapper.ChamberMapper;
import app.ui.binding.ChamberListFragmentBinding;

/**
 * The chambers of the doctor form (dest_chamber_list, opened with DOCTOR_ADD): the activity's
 * {@link ChamberListViewModel} list, a row opening each chamber for editing and an add button.
 */
public class ChamberListFragment extends Fragment {

    private ChamberListFragmentBinding binding;
    private ChamberListViewModel chamberViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chamber_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity so this list and ChamberManageFragment share one instance.
        chamberViewModel = new ViewModelProvider(requireActivity()).get(ChamberListViewModel.class);
        chamberViewModel.getChambers().observe(getViewLifecycleOwner(), this::showChambers);
        // A null chamber with position -1 means adding; the position is then not used.
        binding.addButton.setOnClickListener(v -> openChamber(null, -1));
    }

    private void showChambers(List<ChamberDTO> chambers) {
        // Rows are rebuilt from scratch on each emission, so the old ones are cleared first. A
        // null list leaves the container empty.
        binding.chamberList.removeAllViews();
        if (chambers == null) return;
        for (int i = 0; i < chambers.size(); i++) {
            ChamberDTO chamber = chambers.get(i);
            TextView row = new TextView(requireContext());
            // Example: name "Main" and address "Road 1" give two lines; a null address gives only
            // "Main". An empty address still adds the line break.
            row.setText(chamber.getAddress() != null
                    ? chamber.getName() + "\n" + chamber.getAddress() : chamber.getName());
            // Copied into an effectively final local so the click lambda can capture this row's
            // index.
            int position = i;
            row.setOnClickListener(v -> openChamber(chamber, position));
            binding.chamberList.addView(row);
        }
    }

    /** Opens the chamber form: TYPE 4 edits the chamber at position, TYPE 2 adds one. */
    private void openChamber(ChamberDTO chamber, int position) {
        Bundle args = new Bundle();
        if (chamber != null) {
            // The index is recorded only when editing. Adding leaves any earlier index in place,
            // and ChamberManageFragment uses the index only for TYPE 4.
            chamberViewModel.setSelectedIndex(position);
            args.putInt("TYPE", 4);
            // ChamberManageFragment casts this argument back to Chamber, so the DTO is mapped to
            // that type first.
            args.putSerializable("CHAMBER", ChamberMapper.toChamber(chamber));
        } else {
            args.putInt("TYPE", 2);
        }
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chamber_manage, args);
    }
}
