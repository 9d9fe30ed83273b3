/*
 * Single-method callback that receives one value of any type.
 */
package app.media.callback;

/** Takes a value. */
public interface ValueConsumer {
    void accept(Object value);
}
