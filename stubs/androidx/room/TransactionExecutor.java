package androidx.room;

import app.dispatch.SwitchRunnable;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stand-in for Room's serial executor, which is not in the build: commands run one at a time, in
 * the order given, on the executor it wraps.
 */
public final class TransactionExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public TransactionExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.offer(new SwitchRunnable(14, this, command));
        if (active == null) {
            scheduleNext();
        }
    }

    /** Hands the next queued command to the wrapped executor, if there is one. */
    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
