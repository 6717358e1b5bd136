/*
 * Decides whether work that requires a connected network must wait, reading NetworkState from the
 * network-state tracker obtained through Trackers.getInstance. matchesConstraint selects work
 * whose required network type is CONNECTED, and isConstrained returns true while that requirement
 * is unmet.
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

public class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isConstrained(@NonNull NetworkState state) {
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 the network must also be validated; a connected but unvalidated network
            // gives !(true && false), which is true, so the work is held back.
            return !(state.isConnected() && state.isValidated());
        } else {
            // Before API 26 only the connected state is checked.
            return !state.isConnected();
        }
    }
}
