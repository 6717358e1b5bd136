package com.dalveno.generic.ui.doctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;

import app.entity.Doctor;
import app.menu.DoctorMenu;
import app.menu2.MenuFragment;
import app.repository.DoctorCache;
import app.ui.binding.DoctorDetailsFragmentBinding;

/**
 * One doctor of the local database (dest_doctor_details, DOCTOR_ID): its name and code, and the
 * menu that {@link DoctorMenu} builds for it.
 */
public class DoctorDetailsFragment extends Fragment {

    private DoctorDetailsFragmentBinding binding;
    private long doctorId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_details_fragment, container, false);
        Bundle args = getArguments();
        if (args != null) doctorId = args.getLong("DOCTOR_ID", 0L);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DoctorCache.getInstance(DalveNoApplication.getInstance().getDatabase()).getDoctor(doctorId)
                .observe(getViewLifecycleOwner(), this::showDoctor);
        MenuFragment menuFragment = MenuFragment.newInstance(
                new ArrayList<>(DoctorMenu.doctorMenuItems(requireContext(), doctorId)));
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.menu_fragment_container, menuFragment);
        ft.commit();
    }

    private void showDoctor(Doctor doctor) {
        if (doctor != null) binding.nameText.setText(DoctorMenu.formatNameAndCode(requireContext(), doctor));
    }
}
