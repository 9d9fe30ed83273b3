package androidx.work;

/**
 * Stand-in for WorkManager's Tracer, which is not in the build: opens and closes a named trace
 * section around an operation.
 */
public interface Tracer {
    boolean isEnabled();

    void beginSection(String label);

    void endSection();
}
