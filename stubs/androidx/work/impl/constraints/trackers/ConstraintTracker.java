package androidx.work.impl.constraints.trackers;

import java.util.List;

/**
 * Stand-in for WorkManager's constraint tracker, which is not in the build: it holds the current
 * state of one constraint and tells its listeners of it.
 */
public class ConstraintTracker<T> {
    public T currentState;

    public interface Listener<T> {
        void onConstraintChanged(T newValue);
    }

    public ConstraintTracker(T initialState) {
        currentState = initialState;
    }

    /** Tells each listener the tracker's current state. */
    public static void notifyListeners(List<?> listeners, ConstraintTracker<?> tracker) {
        // Runs here; WorkManager posts these calls to the main thread.
        for (Object listener : listeners) {
            ((Listener) listener).onConstraintChanged(tracker.currentState);
        }
    }
}
