package androidx.work.impl.background.greedy;

import androidx.work.impl.StartStopToken;
import java.util.function.Consumer;

/**
 * Stand-in for WorkManager's time limiter, which is not in the build: when a run's time is up, its
 * work is stopped through the launcher.
 */
public final class TimeLimiter {
    public final Consumer<StartStopToken> stopWork;

    public TimeLimiter(Consumer<StartStopToken> stopWork) {
        this.stopWork = stopWork;
    }

    /** Stops the work that token started. */
    public static void timeUp(TimeLimiter limiter, StartStopToken token) {
        limiter.stopWork.accept(token);
    }
}
