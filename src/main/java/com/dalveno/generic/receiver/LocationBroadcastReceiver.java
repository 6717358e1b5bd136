package com.dalveno.generic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalveno.generic.service.LocationMonitoringService;

import app.wakelock.WakefulIntentService;

/**
 * Woken by the home screen's repeating alarm: holds the wake lock and starts the location service,
 * which releases it when its work is done.
 */
public class LocationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WakefulIntentService.acquireWakeLock(context);
        context.startService(new Intent(context, LocationMonitoringService.class));
    }
}
