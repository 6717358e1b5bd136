/*
 * Lets the user store the device's current position as a site's location. A fragment-scoped
 * SiteLocationViewModel holds the site, the coordinates and the status text, so all three survive
 * a view recreation. onViewCreated loads the site from the arguments once, binds the status text
 * and then reads the fused provider's last location if the fine-location permission is granted.
 * The submit button sends the coordinates through SiteUpdater, and a non-empty result shows a
 * success dialog and navigates up.
 */
package com.dalveno.generic.ui.site;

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

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.location.LocationServices;

import app.entity.SiteEntity;
import app.site.SiteLocationViewModel;
import app.site2.SiteUpdater;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.SiteUpdateLocationFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

/**
 * Updates a site's location (dest_site_update_location, the site passed as "site"): shows the
 * device's last known position and sends it with {@link SiteUpdater}.
 */
public class SiteUpdateLocationFragment extends Fragment implements TaskListener {

    private SiteUpdateLocationFragmentBinding binding;
    private SiteLocationViewModel viewModel;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.site_update_location_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SiteLocationViewModel.class);
        Bundle args = getArguments();
        // Arguments are copied only while the model holds no site, so a recreated view keeps the
        // site it already has.
        if (args != null && viewModel.getSite() == null) {
            viewModel.setSite((SiteEntity) args.getSerializable("site"));
        }
        if (viewModel.getSite() != null) binding.siteName.setText(viewModel.getSite().getName());
        // The text view follows the model's text, so both the waiting message and the coordinates
        // reach the screen through this observer.
        viewModel.getLocationText().observe(getViewLifecycleOwner(), binding.locationText::setText);
        // The waiting message is set only before any fix is stored, so a recreated view keeps
        // showing the stored coordinates.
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
        // Without the permission nothing is read and no permission request is made here; the text
        // stays at the waiting message and submit does nothing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                .addOnSuccessListener(location -> {
                    // The last location can be null when the device has no cached fix; the screen
                    // then keeps waiting.
                    if (location == null) return;
                    viewModel.setLatitude(location.getLatitude());
                    viewModel.setLongitude(location.getLongitude());
                    viewModel.postLocationText(context.getString(R.string.customers_location_value,
                            String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
                });
    }

    private void onSubmitClick(View view) {
        // No request is sent until both a site and a fix are known.
        if (viewModel.getSite() == null || viewModel.getLatitude() == null) return;
        SiteDTO siteDTO = new SiteDTO();
        siteDTO.setId(viewModel.getSite().getId());
        siteDTO.setLatitude(viewModel.getLatitude());
        // Longitude is stored together with latitude in readLocation, so a non-null latitude
        // implies it is set too.
        siteDTO.setLongitude(viewModel.getLongitude());
        new SiteUpdater(context, this).update(siteDTO);
    }

    @Override
    public void onResult(TaskResult<?> result) {
        if (result == null || !CommonUtils.isEqual(result.getTag(), SiteUpdater.requestCode)) return;
        // An EmptyResult shows nothing here; any other data with this tag counts as success.
        if (result.getData() instanceof EmptyResult) return;
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success,
                R.string.customers_location_updated);
    }
}
