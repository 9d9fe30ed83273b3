/*
 * Supplies a Runnable whose run returns at once with no effect.
 */
package app.bridge;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
