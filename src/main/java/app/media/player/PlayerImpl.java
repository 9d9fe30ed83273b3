/*
 * Application-side player that holds the current playback state, its listeners, its analytics and
 * its video output. updatePlaybackInfo stores the new state first and only then announces a
 * position discontinuity, so listeners that read the state during the event already see the new
 * one.
 */
package app.media.player;

import android.view.Surface;
import app.media.MediaTimeline;
import app.media.analytics.AnalyticsCollector;
import app.relay.RelayAction;
import java.util.ArrayList;
import java.util.List;

/**
 * The player as the application thread sees it: the last playback state applied, what is still
 * pending from the playback thread, and its listeners.
 */
public final class PlayerImpl {
    /** Event flag of a position discontinuity. */
    public static final int EVENT_POSITION_DISCONTINUITY = 11;

    /**
     * Renderer events reach this collector through PlayerEventRelay, as RendererEventTask does.
     */
    public final AnalyticsCollector analytics = new AnalyticsCollector();
    public final ListenerSet listeners = new ListenerSet();
    public final List<SourceSnapshot> sourceSnapshots = new ArrayList<>();
    public final MediaTimeline.Period period = new MediaTimeline.Period();
    public PlaybackState playbackState;
    public int pendingAcks;
    public int pendingDiscontinuityReason;
    public boolean hasPendingDiscontinuity;
    public int pendingPlayWhenReadyReason;
    public int maskingWindowIndex;
    public long maskingPositionMs;
    public Surface videoOutput;

    public PlayerImpl(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }

    /** Applies state and tells the listeners of a position discontinuity, if there is one. */
    public void updatePlaybackInfo(PlaybackState state, int timelineChangeReason, int playWhenReadyReason,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs) {
        playbackState = state;
        if (positionDiscontinuity) {
            // The event has a null event time, the discontinuity position in microseconds as its
            // payload, and the reason as its mode; for example, position 5000000 with reason 1
            // sends RelayAction(null, 5000000L, 1).
            listeners.sendEvent(EVENT_POSITION_DISCONTINUITY, new RelayAction(null, discontinuityPositionUs, discontinuityReason));
        }
    }

    public void setVideoOutput(Surface surface) {
        // Only stores the surface; this method passes it on to nothing else.
        videoOutput = surface;
    }
}
