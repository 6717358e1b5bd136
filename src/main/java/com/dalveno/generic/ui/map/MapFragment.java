/*
 * Shows one position on a map. onActivityCreated reads the coordinates from the arguments, writes
 * them into the text view, and asks the child SupportMapFragment with id map for its map
 * asynchronously. onMapReady then places a default marker and moves the camera to bounds built
 * from that single point. Without both coordinates, position stays null and the map stays empty.
 */
package com.dalveno.generic.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.menu.LatLngBoundsHelper;
import app.ui.binding.MapFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Collections;

/**
 * The map of one position (dest_map, arguments LATITUDE and LONGITUDE from a doctor's chamber or
 * an institute): shows the position's coordinates and, once the map is ready, a marker on it with
 * the camera on its bounds (LatLngBoundsHelper).
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {
    private MapFragmentBinding binding;
    /**
     * Null until both coordinates are read; onMapReady draws nothing while it is null.
     */
    private LatLng position;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.map_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Both keys are required because getDouble returns 0.0 for a missing key, which would put
        // the marker at latitude 0, longitude 0.
        if (bundle != null && bundle.containsKey("LATITUDE") && bundle.containsKey("LONGITUDE")) {
            position = new LatLng(bundle.getDouble("LATITUDE"), bundle.getDouble("LONGITUDE"));
            binding.tvLocation.setText(getString(R.string.customers_location_value,
                    position.latitude, position.longitude));
        }
        SupportMapFragment mapFragment =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // Null when the layout has no child fragment with that id; onMapReady is then never
        // called.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        if (position == null) return;
        map.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.defaultMarker()));
        // The bounds contain one point, and 16 is the padding in pixels around them.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                LatLngBoundsHelper.buildBounds(Collections.singletonList(position)), 16));
    }
}
