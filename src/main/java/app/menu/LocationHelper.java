/*
 * Turns a platform Location into a map LatLng and passes it to logLatLng. A null location is
 * ignored.
 */
package app.menu;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Location helper
 */
public class LocationHelper {

    /**
     * on location changed
     * @param location location
     */
    public static void onLocationChanged(Location location) {
        if(location == null) return;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        logLatLng(latLng);
    }

    public static void logLatLng(LatLng latLng) {
        System.currentTimeMillis();
    }

}
