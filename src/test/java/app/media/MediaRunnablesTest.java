/*
 * Checks media-player jobs reached through SwitchRunnable cases: playback updates applied once all
 * acks arrive, renderer events reaching analytics and listeners, DRM session acquisition,
 * progressive period preparation from a seek map, moving players to a new sphere surface, and
 * passing a value from a source to a consumer. Every test shares one PlayerImpl. Its player
 * listeners record [flag, event] and its analytics listeners record [id, event] into the same
 * events list, so the list order is the order the events went out.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import app.dispatch.SwitchRunnable;
import app.media.analytics.AnalyticsEvent;
import app.media.drm.SessionManager;
import app.media.drm.SessionReference;
import app.media.extractor.UnseekableMapping;
import app.media.player.DecodeCounters;
import app.media.player.PlaybackState;
import app.media.player.PlaybackUpdate;
import app.media.player.PlayerEventRelay;
import app.media.player.PlayerImpl;
import app.media.player.PlaylistTimeline;
import app.media.player.SourceSnapshot;
import app.media.player.VideoSizeEvent;
import app.media.render.RendererEventDispatcher;
import app.media.source.DurationSeekMapping;
import app.media.source.PeriodId;
import app.media.source.ProgressivePeriod;
import app.relay.RelayAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaRunnablesTest {
    private static final long UNSET = -9223372036854775807L;
    private final List<Object> events = new ArrayList<>();
    /**
     * The player starts with a one-period timeline at position 0, so each test sets up only the
     * state it needs.
     */
    private final PlayerImpl player = new PlayerImpl(new PlaybackState(new MediaTimeline(Map.of("p0", 0L)), new PeriodId("p0", -1), 0, 0));

    {
        player.listeners.listeners.add((flag, event) -> events.add(List.of(flag, event)));
        player.analytics.listeners.add((time, id, event) -> events.add(List.of(id, event)));
    }

    /**
     * Builds an update with the given ack count and discontinuity flag, always with reason 2, and
     * applies it through case 8.
     */
    private void update(int acks, PlaybackState state, boolean discontinuity) {
        PlaybackUpdate update = new PlaybackUpdate(state);
        update.operationAcks = acks;
        update.positionDiscontinuity = discontinuity;
        update.discontinuityReason = 2;
        new SwitchRunnable(8, player, update).run();
    }

    @Test
    public void playbackUpdatesApplyOnceAllAcknowledged() {
        player.sourceSnapshots.add(new SourceSnapshot());
        player.sourceSnapshots.add(new SourceSnapshot());
        PlaylistTimeline timeline = new PlaylistTimeline(Map.of("p1", 500_000L, "p2", 0L),
                new MediaTimeline(Map.of("p1", 500_000L)), new MediaTimeline(Map.of("p2", 0L)));
        PlaybackState content = new PlaybackState(timeline, new PeriodId("p1", -1), 2_000_000, 0);
        // With two acks pending, the first update (one ack) leaves one pending and emits nothing.
        // The second brings the count to zero and applies the update.
        player.pendingAcks = 2;
        update(1, content, true);
        assertTrue(events.isEmpty());
        update(1, content, false);
        // Once applied, the player holds the new state, and each source snapshot receives the
        // matching child timeline.
        assertSame(content, player.playbackState);
        assertSame(timeline.timelines[1], player.sourceSnapshots.get(1).timeline);
        // The first update's discontinuity flag still produces an event when applied, even though
        // the second update's flag was false. The payload 2_500_000 is the 2_000_000 position plus
        // the 500_000 mapped to p1.
        RelayAction discontinuity = (RelayAction) ((List<?>) events.get(0)).get(1);
        assertEquals(2_500_000L, discontinuity.payload);
        // The event mode equals the reason 2 that the helper sets.
        assertEquals(2, discontinuity.mode);

        update(0, new PlaybackState(timeline, new PeriodId("p1", 0), 3_000_000, 0), true);
        // With PeriodId index 0 the payload is the 3_000_000 position alone, with no 500_000
        // added.
        assertEquals(3_000_000L, ((RelayAction) ((List<?>) events.get(1)).get(1)).payload);
        update(0, new PlaybackState(timeline, new PeriodId("p1", 0), 3_000_000, 0), false);
        // The same state sent again without the flag emits no further event.
        assertEquals(2, events.size());

        update(0, new PlaybackState(new MediaTimeline(Map.of()), new PeriodId("p1", -1), 0, 0), false);
        // A timeline with no periods sets maskingWindowIndex to -1.
        assertEquals(-1, player.maskingWindowIndex);
        // After one snapshot is removed, the two-child timeline no longer matches the snapshot
        // count, and applying it throws IllegalStateException.
        player.sourceSnapshots.remove(0);
        assertThrows(IllegalStateException.class, () -> update(0, content, false));
    }

    @Test
    public void rendererEventsReachAnalyticsAndListeners() {
        // The handler is null and the looper is never idled, yet events are recorded, so they
        // arrive during run().
        RendererEventDispatcher dispatcher = new RendererEventDispatcher(null, new PlayerEventRelay(player));
        DecodeCounters counters = new DecodeCounters();
        // A reading period is set before dispatch so analytics has a current period when the
        // renderer events arrive.
        player.analytics.periodQueue.readingPeriod = new PeriodId("p0", -1);
        // Cases 10, 17 and 16 each add exactly one entry, in that order. Their ids are checked
        // only as the numbers shown.
        new SwitchRunnable(10, dispatcher, counters).run();
        new SwitchRunnable(17, dispatcher, counters).run();
        VideoDimensions size = new VideoDimensions(640, 360);
        new SwitchRunnable(16, dispatcher, size).run();
        assertEquals(1013, ((List<?>) events.get(0)).get(0));
        assertEquals(0, ((AnalyticsEvent) ((List<?>) events.get(0)).get(1)).mode);
        RelayAction disabled = (RelayAction) ((List<?>) events.get(1)).get(1);
        assertEquals(1020, ((List<?>) events.get(1)).get(0));
        assertSame(counters, disabled.payload);
        // The size event carries the same VideoDimensions instance that was sent.
        assertEquals(List.of(25, size), List.of(((List<?>) events.get(2)).get(0), ((VideoSizeEvent) ((List<?>) events.get(2)).get(1)).videoSize));
    }

    @Test
    public void sessionAcquiredOnlyWhilePreparedAndUnreleased() {
        SessionManager manager = new SessionManager();
        // The manager needs a playback looper before case 13 can acquire a session.
        manager.playbackLooper = Looper.getMainLooper();
        TrackFormat format = new TrackFormat("video/avc");
        SessionReference unprepared = new SessionReference(manager, "events");
        // Case 13 acquires nothing while prepareCount is 0, or when the reference is already
        // released.
        new SwitchRunnable(13, unprepared, format).run();
        manager.prepareCount = 1;
        SessionReference released = new SessionReference(manager, "events");
        released.released = true;
        new SwitchRunnable(13, released, format).run();
        SessionReference reference = new SessionReference(manager, "events");
        new SwitchRunnable(13, reference, format).run();
        assertNull(unprepared.session);
        assertNull(released.session);
        // An acquired session holds the format that was passed, and only that reference is kept in
        // pendingReferences.
        assertSame(format, reference.session.format);
        assertEquals(java.util.Set.of(reference), manager.pendingReferences);
    }

    @Test
    public void seekMapPreparesPeriodOnce() {
        List<Object> told = new ArrayList<>();
        ProgressivePeriod.Listener listener = new ProgressivePeriod.Listener() {
            public void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean live) {
                told.add(List.of(durationUs, seekable, live));
            }

            public void onPrepared(ProgressivePeriod period) {
                told.add("prepared");
            }
        };
        ProgressivePeriod period = new ProgressivePeriod(listener);
        // When the length is known, a map with a 10_000_000 duration reports it as not seekable
        // and not live, then prepares. A second map with UNSET keeps the known duration and
        // reports again, but does not prepare a second time. The map ends up wrapped in
        // DurationSeekMapping with dataType 1.
        period.lengthKnown = true;
        new SwitchRunnable(15, period, new UnseekableMapping(10_000_000)).run();
        new SwitchRunnable(15, period, new UnseekableMapping(UNSET)).run();
        assertTrue(period.seekMapping instanceof DurationSeekMapping);
        assertEquals(List.of(List.of(10_000_000L, false, false), "prepared", List.of(10_000_000L, false, false)), told);
        assertEquals(1, period.dataType);

        ProgressivePeriod live = new ProgressivePeriod(listener);
        // With stream metadata and an unknown length, an UNSET duration keeps the unseekable map,
        // marks the period live and sets dataType 7.
        live.streamMetadata = "icy";
        new SwitchRunnable(15, live, new UnseekableMapping(UNSET)).run();
        assertTrue(live.seekMapping instanceof UnseekableMapping);
        assertTrue(live.isLive);
        assertEquals(7, live.dataType);
    }

    @Test
    public void sphereViewMovesPlayersToNewSurface() {
        app.media.spherical.SphereSurfaceView view = new app.media.spherical.SphereSurfaceView();
        view.surfaceTexture = new SurfaceTexture(1);
        Surface old = new Surface(view.surfaceTexture);
        view.surface = old;
        PlayerImpl other = new PlayerImpl(null);
        view.surfaceListeners.add(new PlayerEventRelay(player));
        view.surfaceListeners.add(new PlayerEventRelay(other));
        SurfaceTexture texture = new SurfaceTexture(2);
        // Case 18 stores the new texture, builds a surface for it, gives that surface to every
        // listener's player, and releases the old surface.
        new SwitchRunnable(18, view, texture).run();
        assertSame(texture, view.surfaceTexture);
        assertSame(view.surface, player.videoOutput);
        assertSame(view.surface, other.videoOutput);
        assertFalse(old.isValid());

        List<Object> accepted = new ArrayList<>();
        // Case 3 reads the current value from the source and hands it to the consumer.
        new SwitchRunnable(3, (app.media.util.ValueSource) () -> "current", (app.media.callback.ValueConsumer) accepted::add).run();
        assertEquals(List.of("current"), accepted);
    }
}
