/*
 * Precondition helper that throws an IllegalStateException with no message when a condition is
 * false.
 */
package app.media.util;

public final class Checks {
    private Checks() {
    }

    /** Throws IllegalStateException when state does not hold. */
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
