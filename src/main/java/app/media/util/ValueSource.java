/*
 * Interface for anything that can be asked for its current value.
 */
package app.media.util;

/** Gives its current value. */
public interface ValueSource {
    Object current();
}
