/*
 * Mutable carrier of one playback state, its acknowledgement count, and the discontinuity and
 * play-when-ready reasons that go with it.
 */
package app.media.player;

/** A playback state from the playback thread, with the operations it acknowledges. */
public final class PlaybackUpdate {
    public PlaybackState playbackState;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyReason;
    public int playWhenReadyReason;

    public PlaybackUpdate(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }
}
