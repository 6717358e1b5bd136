package base;

import androidx.annotation.NonNull;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import app.menu.LatLngBoundsHelper;

/**
 * Base of the map screens. Their layout holds a {@link SupportMapFragment} with the id
 * {@code map}; once the map is ready it is kept in {@link #map} and {@link #updateMap()} draws the
 * data loaded so far. Data that arrives later calls updateMap() itself.
 */
public abstract class BaseMapActivity extends BaseActivity implements OnMapReadyCallback {
    /** Null until the map is ready. */
    protected GoogleMap map;

    @Override
    protected void bindViews() {
        super.bindViews();
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        updateMap();
    }

    /** Draws the loaded data on {@link #map}; called when the map or the data is ready. */
    protected abstract void updateMap();

    /** The smallest bounds that hold every point; points must not be empty. */
    protected LatLngBounds getBounds(List<LatLng> points) {
        return LatLngBoundsHelper.buildBounds(points);
    }
}
