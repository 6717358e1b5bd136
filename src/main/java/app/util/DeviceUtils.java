package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

/**
 * Facts about this device that ApiFactory sends as request headers. None of the values is null,
 * since OkHttp rejects null header values.
 */
public class DeviceUtils {

    /** Kept apart from PreferenceStore so that signing out does not give the device a new id. */
    private static final String DEVICE_PREFERENCE_FILE = "dalveno_device";
    private static final String KEY_CLIENT_UUID = "PREF_CLIENT_UUID";

    /**
     * A random UUID made on first use and kept in the app's private storage, so it stays the same
     * until the app's data is cleared.
     */
    public static synchronized String getClientUuid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICE_PREFERENCE_FILE, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_CLIENT_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_CLIENT_UUID, uuid).apply();
        }
        return uuid;
    }

    /** The Android release, for example "14". */
    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    /** Manufacturer and model, for example "Google Pixel 7". */
    public static String getDeviceInfo() {
        return String.format(Locale.US, "%s %s", Build.MANUFACTURER, Build.MODEL);
    }

    /**
     * The charge level as a percentage, for example "85%", with " (charging)" added while plugged
     * in. "unknown" when the system has not reported the battery state.
     */
    public static String getBatteryStatus(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return "unknown";
        }
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return "unknown";
        }
        int percent = Math.round(level * 100f / scale);
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        return String.format(Locale.US, "%d%%%s", percent, charging ? " (charging)" : "");
    }

    /** Whether the GPS location provider is switched on. */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
