package com.dalveno.generic.service;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.dalveno.generic.dto.TrackingLocationDTO;
import com.dalveno.generic.dto.TrackingLocationListDTO;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.api.LocationApi;
import app.menu.ApiFactory;
import app.util.DateUtils;
import app.wakelock.WakefulIntentService;

/**
 * Started by LocationBroadcastReceiver on each alarm: reads the device's last known location and
 * sends it to the server's tracking list, then releases the wake lock the receiver took. The
 * action "STOP_SERVICE" (sign-out) only stops it.
 */
public class LocationMonitoringService extends WakefulIntentService {

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && "STOP_SERVICE".equals(intent.getAction())) {
            stopSelf();
            return;
        }
        try {
            Location location = readLastLocation();
            if (location != null) {
                TrackingLocationDTO tracked = new TrackingLocationDTO();
                tracked.setLatitude(location.getLatitude());
                tracked.setLongitude(location.getLongitude());
                tracked.setLocationTime(DateUtils.formatDateTime(Calendar.getInstance()));
                TrackingLocationListDTO body = new TrackingLocationListDTO();
                body.setLocationList(Collections.singletonList(tracked));
                ApiFactory.createPharmaApi(this).create(LocationApi.class).addLocation(body).execute();
            }
        } catch (Exception e) {
            // No location or no network this time: the next alarm tries again.
            e.printStackTrace();
        } finally {
            releaseWakeLock(this);
        }
    }

    private Location readLastLocation() throws Exception {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return Tasks.await(LocationServices.getFusedLocationProviderClient(this).getLastLocation(), 30, TimeUnit.SECONDS);
    }
}
