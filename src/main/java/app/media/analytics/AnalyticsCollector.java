/*
 * Collects playback events: eventTimeFor stamps a period with the current time, and sendEvent
 * hands the stamped event to every listener in registration order. periodQueue also carries the
 * period that renderers are reading.
 */
package app.media.analytics;

import android.os.SystemClock;
import app.media.source.PeriodId;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stamps the player's events with their time and period and hands them to its listeners. */
public final class AnalyticsCollector {
    public interface Listener {
        void onEvent(EventTime eventTime, int eventId, Object event);
    }

    public static final class EventTime {
        public final long realtimeMs;
        public final PeriodId periodId;

        public EventTime(long realtimeMs, PeriodId periodId) {
            this.realtimeMs = realtimeMs;
            this.periodId = periodId;
        }
    }

    public static final class PeriodQueue {
        /** The period that renderers read from, or null. */
        public Object readingPeriod;
    }

    public final PeriodQueue periodQueue = new PeriodQueue();
    /**
     * The list is copy-on-write, so a listener can add or remove listeners inside onEvent without
     * breaking the loop; the running pass keeps its earlier snapshot.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public EventTime eventTimeFor(PeriodId periodId) {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so stamps keep
        // increasing even when the wall clock changes.
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public void sendEvent(EventTime eventTime, int eventId, Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(eventTime, eventId, event);
        }
    }
}
