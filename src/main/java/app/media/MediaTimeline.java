/*
 * Timeline backed by a map from period uid to that period's position in the window, in
 * microseconds.
 */
package app.media;

import java.util.Map;

/**
 * The periods of a piece of media, each known by its uid with its position in the window.
 */
public class MediaTimeline {
    public static final class Period {
        public long positionInWindowUs;
    }

    private final Map<Object, Long> periodPositionsUs;

    public MediaTimeline(Map<Object, Long> periodPositionsUs) {
        this.periodPositionsUs = periodPositionsUs;
    }

    public boolean isEmpty() {
        return periodPositionsUs.isEmpty();
    }

    /** Fills period with the period of uid and returns it. */
    public Period getPeriodByUid(Object uid, Period period) {
        // Reuses the caller's Period. The uid must be in the map, because a missing uid yields
        // null, which cannot unbox into the long field and throws.
        period.positionInWindowUs = periodPositionsUs.get(uid);
        return period;
    }
}
