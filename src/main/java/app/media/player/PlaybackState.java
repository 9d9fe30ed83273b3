/*
 * Immutable snapshot of where playback stands in a timeline; a change means building a new
 * instance, which PlayerImpl.updatePlaybackInfo then stores in place of the old one.
 */
package app.media.player;

import app.media.MediaTimeline;
import app.media.source.PeriodId;

/** Where playback stands: its timeline, period and positions. */
public final class PlaybackState {
    public final MediaTimeline timeline;
    /**
     * Names the period that is playing, and the ad within it when isAd is true.
     */
    public final PeriodId periodId;
    public final long requestedContentPositionUs;
    public final long discontinuityStartPositionUs;

    public PlaybackState(MediaTimeline timeline, PeriodId periodId, long requestedContentPositionUs, long discontinuityStartPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
    }
}
