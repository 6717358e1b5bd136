/*
 * Lets the user send the device's last known position as the new location of an institute or a
 * chamber. The arguments fix the type and ids. readLocation asks the fused location provider for
 * the last location and stores it in a SiteLocationViewModel, which also carries the text shown on
 * screen. Submitting builds a DTO for the type and sends it with this fragment as listener.
 * onResult then shows a success dialog and navigates up; for an institute it first raises the
 * loading flag on the activity-scoped SelectionViewModel.
 */
package com.dalveno.generic.ui.institute;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.location.LocationServices;

import app.doctor.ChamberAddTask;
import app.institute.SelectionViewModel;
import app.institute2.InstituteAdder;
import app.site.SiteLocationViewModel;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.UpdateLocationAndImageFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

/**
 * Updates the location of an institute (dest_update_location_and_image, TYPE 6 with its ID) or of a
 * doctor's chamber (TYPE 5 with its ID and DOCTOR_ID): shows the device's last known position and
 * sends it with {@link InstituteAdder} or {@link ChamberAddTask#updateChamber}.
 */
public class UpdateLocationAndImageFragment extends Fragment implements TaskListener {

    private UpdateLocationAndImageFragmentBinding binding;
    /**
     * 0 when the argument is missing. Only 5 and 6 lead to a request.
     */
    private int type;
    /**
     * Boxed so that "no ID argument" stays null, which makes submit do nothing.
     */
    private Long id;
    /**
     * Stays null when DOCTOR_ID is absent; the chamber is then sent with a doctor whose id is
     * null.
     */
    private Long doctorId;
    private SiteLocationViewModel viewModel;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_location_and_image_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SiteLocationViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("TYPE", 0);
            // containsKey is checked because getLong returns 0 for a missing key, and 0 would pass
            // the null check in onSubmitClick as if it were a real id.
            if (args.containsKey("ID")) id = args.getLong("ID");
            if (args.containsKey("DOCTOR_ID")) doctorId = args.getLong("DOCTOR_ID");
        }
        viewModel.getLocationText().observe(getViewLifecycleOwner(), binding.locationText::setText);
        // The waiting text is posted only while no latitude is known. A view model that already
        // holds a position, for example after the view was recreated in the same fragment, keeps
        // its coordinates text.
        if (viewModel.getLatitude() == null) {
            viewModel.postLocationText(getString(R.string.customers_location_waiting));
        }
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        readLocation();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void readLocation() {
        // Without fine location permission the method returns quietly. The permission is not
        // requested here, the waiting text stays, and submit stays blocked because the latitude is
        // still null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                .addOnSuccessListener(location -> {
                    // getLastLocation can succeed with a null location when the device has no
                    // cached fix. The screen then keeps waiting.
                    if (location == null) return;
                    viewModel.setLatitude(location.getLatitude());
                    viewModel.setLongitude(location.getLongitude());
                    viewModel.postLocationText(context.getString(R.string.customers_location_value,
                            String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
                });
    }

    private void onSubmitClick(View view) {
        // Both the target id and a position are required. Longitude is set together with latitude
        // in readLocation, so checking latitude covers both.
        if (id == null || viewModel.getLatitude() == null) return;
        // Type 5 is a chamber. The doctor reference carries DOCTOR_ID alongside the chamber id.
        if (type == 5) {
            ChamberDTO chamberDTO = new ChamberDTO();
            chamberDTO.setId(id);
            chamberDTO.setLatitude(viewModel.getLatitude());
            chamberDTO.setLongitude(viewModel.getLongitude());
            DoctorDTO doctor = new DoctorDTO();
            doctor.setId(doctorId);
            chamberDTO.setDoctor(doctor);
            new ChamberAddTask(context, this).updateChamber(chamberDTO);
            return;
        }
        // Any type other than 5 or 6 sends nothing.
        if (type != 6) return;
        InstituteDTO instituteDTO = new InstituteDTO();
        instituteDTO.setId(id);
        instituteDTO.setLatitude(viewModel.getLatitude());
        instituteDTO.setLongitude(viewModel.getLongitude());
        new InstituteAdder(context, this).add(instituteDTO);
    }

    @Override
    public void onResult(TaskResult<?> result) {
        // An EmptyResult shows no dialog, so the screen stays open and the user can submit again.
        if (result == null || result.getData() instanceof EmptyResult) return;
        if (CommonUtils.isEqual(result.getTag(), ChamberAddTask.taskId)) {
            UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success,
                    R.string.customers_location_updated);
            return;
        }
        if (!CommonUtils.isEqual(result.getTag(), InstituteAdder.requestCode)) return;
        // Raises the flag on which the institute details below reload from the server.
        new ViewModelProvider(requireActivity()).get(SelectionViewModel.class).setLoading(true);
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success,
                R.string.customers_location_updated);
    }
}
