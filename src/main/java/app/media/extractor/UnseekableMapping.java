/*
 * Seek mapping for a stream with a fixed duration that never allows seeking.
 */
package app.media.extractor;

/** A stream that can only be played from its start. */
public final class UnseekableMapping implements SeekMapping {
    /**
     * Stored as given, including the unknown value Long.MIN_VALUE + 1.
     */
    private final long durationUs;

    public UnseekableMapping(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long durationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
