/*
 * Interface that gives a stream's duration and whether it can be seeked.
 */
package app.media.extractor;

/** Maps seek positions in a stream; durationUs is Long.MIN_VALUE + 1 when unknown. */
public interface SeekMapping {
    long durationUs();

    boolean isSeekable();
}
