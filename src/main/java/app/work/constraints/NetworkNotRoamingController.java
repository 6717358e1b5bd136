/*
 * Applies the NOT_ROAMING network requirement to work, using NetworkState from the network-state
 * tracker obtained through Trackers.getInstance. matchesConstraint picks work whose required
 * network type is NOT_ROAMING, and isConstrained returns true while the current network fails that
 * requirement.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

/**
 * Tracks whether {@code WorkSpec}s are roaming or not.
 */
public class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    /**
     * Log tag with WorkManager's prefix, used only for the debug message on older API levels.
     */
    private static final String logTag = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean isConstrained(@NonNull NetworkState state) {
        // VERSION_CODES.N is API 24; below it only connectivity is checked, so a roaming
        // connection still satisfies the requirement.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().debug(logTag,
                    "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !state.isConnected();
        }
        // A connected but roaming network gives !(true && false), which is true, so the work waits
        // until roaming ends or the network drops.
        return !(state.isConnected() && state.isNotRoaming());
    }
}
