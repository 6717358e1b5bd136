package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;

import executor.TaskExecutor;

import model.DistributionRouteItem;

import network.NetworkState;

import trackers.Trackers;

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesConstraint(@NonNull DistributionRouteItem workSpec) {
        // && binds tighter than ||, so UNMETERED matches on every API level and
        // TEMPORARILY_UNMETERED only on API 30 and above.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED;
    }

    @Override
    boolean isConstrained(@NonNull NetworkState state) {
        // Any metered connection blocks, and so does having no connection at all.
        return !state.isConnected() || state.isMetered();
    }
}
