package app.menu;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * A utility for map supports
 */
public class LatLngBoundsHelper {

    /**
     * build bounds for the locations
     * @param locations locations
     * @return bounds
     */
    public static LatLngBounds buildBounds(List<LatLng> locations) {
        // With a null or empty list nothing is included, and LatLngBounds.Builder.build() then
        // throws IllegalStateException.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (locations != null) {
            for (LatLng loc : locations) {
                builder.include(loc);
            }
        }
        return builder.build();
    }
}
