package androidx.work.impl;

/**
 * Stand-in for WorkManager's token of one started run of a work item, which is not in the build.
 */
public final class StartStopToken {
    public final String workSpecId;

    public StartStopToken(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
