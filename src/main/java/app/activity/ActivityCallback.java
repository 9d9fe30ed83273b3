/*
 * Callback that receives the TaskHost it works for; CallbackRunnable calls it with a bound host.
 */
package app.activity;

import app.host.TaskHost;

/**
 * Work that an activity hands to a task host, run on the host's executor.
 */
public interface ActivityCallback {
    void run(TaskHost host);
}
