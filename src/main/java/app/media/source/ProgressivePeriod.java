/*
 * Mutable state of a progressive period, filled in as its stream is read. finishPrepare marks the
 * period prepared and hands the period itself to the listener.
 */
package app.media.source;

import app.media.extractor.SeekMapping;

/** A period of a progressive stream, prepared once its seek map arrives. */
public final class ProgressivePeriod {
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);

        void onPrepared(ProgressivePeriod period);
    }

    public final Listener listener;
    public SeekMapping seekMapping;
    public Object streamMetadata;
    /**
     * Starts at Long.MIN_VALUE + 1, the value SeekMapping uses for an unknown duration.
     */
    public long durationUs = -9223372036854775807L;
    public boolean lengthKnown;
    public boolean isLive;
    public int dataType;
    public boolean prepared;

    public ProgressivePeriod(Listener listener) {
        this.listener = listener;
    }

    public void finishPrepare() {
        // Set before the callback, so the listener already sees prepared as true; every call
        // notifies the listener again.
        prepared = true;
        listener.onPrepared(this);
    }
}
