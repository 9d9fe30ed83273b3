package app.dispatch;

/** A task that a Scheduler dispatches. */
public interface DispatchTask extends Runnable {
}
