/*
 * Applies the METERED network requirement to work, reading NetworkState from the network-state
 * tracker obtained through Trackers.getInstance. matchesConstraint picks work requiring a metered
 * network, and isConstrained returns true, meaning the work should wait, while that requirement is
 * unmet.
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

public class NetworkMeteredController extends ConstraintController<NetworkState> {

    /**
     * Log tag carrying WorkManager's prefix, used only for the debug message on older API levels.
     */
    private static final String logTag = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isConstrained(@NonNull NetworkState state) {
        // VERSION_CODES.O is API 26; below it any connected network satisfies the requirement,
        // metered or not.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().debug(logTag,
                    "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.isConnected();
        }
        // Both conditions are needed: a connected unmetered network gives !(true && false), which
        // is true, so the work keeps waiting.
        return !(state.isConnected() && state.isMetered());
    }
}
