/*
 * Applies the UNMETERED network requirement to work, using NetworkState from the network-state
 * tracker obtained through Trackers.getInstance. matchesConstraint selects work needing an
 * unmetered network, and isConstrained returns true whenever the device is offline or the current
 * network is metered.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesConstraint(@NonNull WorkSpec workSpec) {
        // && binds tighter than ||, so this reads UNMETERED, or API 30 and above with
        // TEMPORARILY_UNMETERED; below API 30 a TEMPORARILY_UNMETERED requirement does not match
        // this controller.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED;
    }

    @Override
    boolean isConstrained(@NonNull NetworkState state) {
        // No API-level split here: a connected but metered network returns true, and only a
        // connected unmetered one returns false.
        return !state.isConnected() || state.isMetered();
    }
}
