/*
 * Seek mapping that reports the period's duration in place of the wrapped mapping's own, while
 * seekability still comes from the wrapped mapping.
 */
package app.media.source;

import app.media.extractor.SeekMapping;

/** Keeps the duration that the period already knew over a seek map that has none. */
public final class DurationSeekMapping implements SeekMapping {
    private final long durationUs;
    private final SeekMapping wrapped;

    public DurationSeekMapping(ProgressivePeriod period, SeekMapping wrapped) {
        // Read once at construction; a later change to period.durationUs does not reach this
        // mapping.
        this.durationUs = period.durationUs;
        this.wrapped = wrapped;
    }

    @Override
    public long durationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return wrapped.isSeekable();
    }
}
