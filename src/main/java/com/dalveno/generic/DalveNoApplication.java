/*
 * Holds the app's process-wide state: a static reference to itself, set in onCreate, and one Room
 * database built on first request under a class-wide lock. It also holds the activity last passed
 * to registerActivity and the location pipeline. Location runs in two steps. initializeLocation
 * connects a GoogleApiClient, and its onConnected callback asks the fused provider for updates
 * every ten seconds and hands each fix to LocationHelper. stopLocationUpdates removes those
 * updates before it disconnects.
 */
package com.dalveno.generic;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.work.Configuration;

import com.dalveno.generic.database.AppDatabase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.FirebaseApp;

import app.menu.LocationHelper;
import app.menu.NotificationHelper;

/**
 * The application: holds the Room database, the activity in front, and the location updates that
 * run while the home screen is open. WorkManager is initialised on demand from here.
 */
public class DalveNoApplication extends Application
        implements Configuration.Provider, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set in initialize(); getInstance() returns null until the application's onCreate has called
     * it.
     */
    private static DalveNoApplication instance;

    /** One per process: the repositories and caches keep the first database they are given. */
    private static AppDatabase database;
    /**
     * Strong reference to the last activity given to registerActivity; this class replaces it on
     * each call and never clears it.
     */
    private Activity currentActivity;
    /**
     * Built once by initializeLocation; later calls and stopLocationUpdates reuse the same client.
     */
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Created together with fusedLocationClient in onConnected. The same object must be passed to
     * removeLocationUpdates for the updates to stop.
     */
    private LocationCallback locationCallback;

    public static DalveNoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    /**
     * Sets the shared instance and starts Firebase, which the messaging token needs.
     */
    public void initialize() {
        instance = this;
        // initializeApp runs only when this context has no FirebaseApp yet, so calling
        // initialize() again after onCreate does not start a second default app.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
    }

    public void initializeDatabase() {
        getDatabase();
    }

    public AppDatabase getDatabase() {
        // Locking on the class means two threads that ask at once build only one database. Every
        // later call returns that same instance, even from another object of this class, because
        // the field is static.
        synchronized (DalveNoApplication.class) {
            if (database == null) {
                database = AppDatabase.getInstance(this);
            }
            return database;
        }
    }

    /**
     * The API clients are built per call by ApiFactory, so there is nothing to prepare here.
     */
    public void initializeNetwork() {
    }

    public void registerActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public void initializeNotifications() {
        NotificationHelper.createNotificationChannel(this);
    }

    /**
     * Connects to the location services; location updates start in onConnected.
     */
    public void initializeLocation() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // connect() is asynchronous: location updates begin only when onConnected is called back.
        googleApiClient.connect();
    }

    public LocationRequest createLocationRequest() {
        // Worked numbers: 10 * 1000 is 10000 ms. Updates are requested every 10 seconds, and with
        // the same fastest interval they are not delivered more often than that.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        return locationRequest;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates go ahead when either fine or coarse location is granted. The method returns
        // without requesting anything only when both are denied.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The client and callback are made on the first connection only. A reconnect after
        // stopLocationUpdates requests updates again with the same callback object.
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    // One result may hold several fixes; each is forwarded in the order the result
                    // lists them.
                    for (Location location : locationResult.getLocations()) {
                        LocationHelper.onLocationChanged(location);
                    }
                }
            };
        }
        fusedLocationClient.requestLocationUpdates(createLocationRequest(), locationCallback, null);
    }

    public void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            // Removal needs the callback registered in onConnected. It is skipped when no
            // connection ever produced a client.
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // Only a connected client is disconnected, so calling this twice, or before
        // initializeLocation, does nothing more.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * The app runs in its package's process, which WorkManager takes as its default process.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }
}
