/*
 * Wraps the single Executor that this host's work runs on.
 */
package app.host;

import java.util.concurrent.Executor;

/**
 * Runs the callbacks handed to it on its executor.
 */
public final class TaskHost {
    public final Executor executor;

    public TaskHost(Executor executor) {
        this.executor = executor;
    }
}
