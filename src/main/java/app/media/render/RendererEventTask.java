/*
 * Runnable that reports a released audio track to the player's analytics. It walks from the
 * dispatcher through the relay to the player's AnalyticsCollector, stamps the event with the time
 * of the period being read, and sends it under the audio-track-released id with the track and this
 * task's mode.
 */
package app.media.render;

import app.media.analytics.AnalyticsCollector;
import app.media.source.PeriodId;
import app.relay.RelayAction;

/** Mode 3 reports a released audio track to the player's analytics. */
public final class RendererEventTask implements Runnable {
    /** Event id of an audio track release. */
    public static final int EVENT_AUDIO_TRACK_RELEASED = 1032;

    public final RendererEventDispatcher dispatcher;
    public final Listener track;
    public final int mode;

    public RendererEventTask(RendererEventDispatcher dispatcher, Listener track, int mode) {
        this.dispatcher = dispatcher;
        this.track = track;
        this.mode = mode;
    }

    @Override
    public void run() {
        AnalyticsCollector analytics = dispatcher.listener.player.analytics;
        // readingPeriod is cast to PeriodId, so it must hold a PeriodId or null; any other type
        // throws ClassCastException here.
        AnalyticsCollector.EventTime eventTime = analytics.eventTimeFor((PeriodId) analytics.periodQueue.readingPeriod);
        analytics.sendEvent(eventTime, EVENT_AUDIO_TRACK_RELEASED, new RelayAction(eventTime, track, mode));
    }
}
