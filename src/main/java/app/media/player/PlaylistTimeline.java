/*
 * Timeline spanning several source timelines; the period positions are handed up to MediaTimeline.
 */
package app.media.player;

import app.media.MediaTimeline;
import java.util.Map;

/**
 * The timeline of a playlist: the periods of all its sources' timelines.
 */
public final class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(Map<Object, Long> periodPositionsUs, MediaTimeline... timelines) {
        super(periodPositionsUs);
        // The varargs array itself is kept, not copied, so later changes to a caller's array show
        // here.
        this.timelines = timelines;
    }
}
