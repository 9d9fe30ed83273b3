/*
 * Mutable holder of one playlist source's latest timeline.
 */
package app.media.player;

import app.media.MediaTimeline;

/** One source of the playlist, with the timeline it last had. */
public final class SourceSnapshot {
    public MediaTimeline timeline;
}
