package app.media.player;

/** A decoder's counters, reported when the decoder is enabled or disabled. */
public final class DecodeCounters {
}
