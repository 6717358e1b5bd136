/*
 * Shows one doctor's name and code, a menu for that doctor, and an approve button. onCreateView
 * reads DOCTOR_ID from the arguments before onViewCreated builds the view model for that id. That
 * order is required, because the factory receives doctorId. The view model's doctor LiveData
 * drives showDoctor, which sets the name and decides whether the button shows. A click runs
 * DoctorApprover with this fragment as listener, and onResult hides the button once a TRUE result
 * tagged with the approver's request tag arrives.
 */
package com.dalveno.generic.ui.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;

import app.doctor.DoctorApprover;
import app.entity.Doctor;
import app.menu.DoctorMenu;
import app.menu2.MenuFragment;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.DoctorDetailsFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

/**
 * One doctor of the local database (dest_doctor_details, DOCTOR_ID), read through
 * {@link DoctorViewModel}: its name and code, and the menu that {@link DoctorMenu} builds for it. A
 * doctor awaiting approval that the user may approve shows the approve button, which sends the
 * approval with {@link DoctorApprover}.
 */
public class DoctorDetailsFragment extends Fragment implements TaskListener {

    private DoctorDetailsFragmentBinding binding;
    private DoctorViewModel viewModel;
    private Context context;
    /**
     * Stays 0 when the fragment has no arguments or no DOCTOR_ID entry.
     */
    private long doctorId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_details_fragment, container, false);
        Bundle args = getArguments();
        // This has to run here rather than in onViewCreated, because the view model factory built
        // there takes doctorId.
        if (args != null) doctorId = args.getLong("DOCTOR_ID", 0L);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The factory passes the application and doctorId, so the view model loads this doctor and
        // no other.
        viewModel = new ViewModelProvider(this, new DoctorViewModel.DoctorViewModelFactory(
                requireActivity().getApplication(), doctorId)).get(DoctorViewModel.class);
        viewModel.getDoctorLiveData().observe(getViewLifecycleOwner(), this::showDoctor);
        // context is set in onAttach, which runs before onViewCreated, so it is available when the
        // button is clicked.
        binding.approveButton.setOnClickListener(v -> new DoctorApprover(context, this).approve(doctorId, true));
        // The child manager's replace puts the menu in the container in place of any fragment
        // already held there.
        MenuFragment menuFragment = MenuFragment.newInstance(
                new ArrayList<>(DoctorMenu.doctorMenuItems(requireContext(), doctorId)));
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.menu_fragment_container, menuFragment);
        ft.commit();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void showDoctor(Doctor doctor) {
        // The LiveData may hold no doctor yet; in that case the name and the button stay as they
        // are.
        if (doctor == null) return;
        binding.nameText.setText(DoctorMenu.formatNameAndCode(requireContext(), doctor));
        // Example: canApprove true and approved not true gives VISIBLE; once approved is true the
        // button is GONE, whatever canApprove holds.
        boolean canApprove = CommonUtils.isTrue(doctor.getCanApprove()) && !CommonUtils.isTrue(doctor.getApproved());
        binding.approveButton.setVisibility(canApprove ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResult(TaskResult<?> result) {
        // Only a TRUE payload under the approver's tag counts. A false or differently tagged
        // result leaves the button visible.
        if (result != null && CommonUtils.isEqual(result.getTag(), DoctorApprover.requestTag)
                && Boolean.TRUE.equals(result.getData())) {
            binding.approveButton.setVisibility(View.GONE);
            UiUtils.showOkDialog(context, R.string.dialog_title_success, R.string.customers_doctor_approved);
        }
    }
}
