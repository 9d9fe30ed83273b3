package app.media.player;

import app.media.MediaTimeline;
import java.util.HashMap;
import java.util.Map;

/**
 * The timeline of a playlist: the periods of all its sources' timelines.
 */
public final class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(Map<Object, Long> periodPositionsUs, MediaTimeline... timelines) {
        super(periodPositionsUs);
        this.timelines = timelines;
    }

    public static PlaylistTimeline of(Map<Object, Long>... sources) {
        Map<Object, Long> all = new HashMap<>();
        MediaTimeline[] timelines = new MediaTimeline[sources.length];
        for (int i = 0; i < sources.length; i++) {
            all.putAll(sources[i]);
            timelines[i] = new MediaTimeline(sources[i]);
        }
        return new PlaylistTimeline(all, timelines);
    }
}
