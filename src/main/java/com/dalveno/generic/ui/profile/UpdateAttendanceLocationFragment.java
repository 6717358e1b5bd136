package com.dalveno.generic.ui.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import api.request.LocationUpdateTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.UpdateAttendanceLocationFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Update attendance location (dest_update_attendance_location, from the profile menu): shows the
 * device's last known position and stores it as the user's attendance location through
 * LocationUpdateTask.
 */
public class UpdateAttendanceLocationFragment extends Fragment implements TaskListener {
    private Context context;
    private UpdateAttendanceLocationFragmentBinding binding;
    private Location location;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_attendance_location_fragment, container, false);
        binding.setLifecycleOwner(this);
        binding.btnUpdate.setOnClickListener(this::onUpdateClick);
        showLastLocation();
        return binding.getRoot();
    }

    /**
     * The last fix of the GPS provider, else of the network provider; none leaves the text empty.
     */
    @SuppressLint("MissingPermission")
    private void showLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            binding.tvLocation.setText(location.getLatitude() + ", " + location.getLongitude());
        }
    }

    private void onUpdateClick(View view) {
        if (location == null) return;
        LocationDTO dto = new LocationDTO();
        dto.setLatitude(location.getLatitude());
        dto.setLongitude(location.getLongitude());
        new LocationUpdateTask(context, this).updateLocation(dto);
    }

    /**
     * The task hands true on success; an EmptyResult (after its error dialog) changes nothing.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), LocationUpdateTask.requestTag) && Boolean.TRUE.equals(result.getData())) {
            UiUtils.showToast(context, getString(R.string.attendance_location_updated));
        }
    }
}
