/*
 * Pairs an ActivityCallback with the TaskHost it should receive, so the pair can go on any
 * executor as a Runnable; run() just calls callback.run(host).
 */
package app.activity;

import app.host.TaskHost;

/**
 * Runs an activity callback for its host.
 */
public final class CallbackRunnable implements Runnable {
    public final ActivityCallback callback;
    public final TaskHost host;

    public CallbackRunnable(ActivityCallback callback, TaskHost host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void run() {
        callback.run(host);
    }
}
