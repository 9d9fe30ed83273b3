/*
 * Offers two ways to run a task: schedule wraps it in a SwitchRunnable and hands it to the
 * executor, while dispatch runs it at once on the calling thread.
 */
package app.scheduler;

import app.dispatch.DispatchTask;
import app.dispatch.SwitchRunnable;
import java.util.concurrent.Executor;

/** Runs the tasks scheduled on it on its executor. */
public final class Scheduler {
    private final Executor executor;

    public Scheduler(Executor executor) {
        this.executor = executor;
    }

    public void schedule(DispatchTask task) {
        executor.execute(new SwitchRunnable(0, this, task));
    }

    public void dispatch(DispatchTask task) {
        task.run();
    }
}
