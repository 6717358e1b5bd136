package app.work.constraints;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Base of the network constraint controllers: follows a WorkManager constraint tracker and tells
 * whether work that asks for the controller's constraint has to wait for it.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {

    private final ConstraintTracker<T> tracker;
    private T currentState;

    ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    abstract boolean matchesConstraint(@NonNull WorkSpec workSpec);

    abstract boolean isConstrained(@NonNull T state);

    /** Starts following the tracker; until it reports a state no work is held back. */
    public void start() {
        tracker.addListener(this);
    }

    @Override
    public void onConstraintChanged(@Nullable T newValue) {
        currentState = newValue;
    }

    /** Whether the work asks for this constraint and the tracked state does not meet it. */
    public boolean isWorkSpecConstrained(@NonNull WorkSpec workSpec) {
        return matchesConstraint(workSpec) && currentState != null && isConstrained(currentState);
    }
}
