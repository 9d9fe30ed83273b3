/*
 * Immutable event that carries new video dimensions to the player's listeners.
 */
package app.media.player;

import app.media.VideoDimensions;

/** Tells the player's listeners of a new video size. */
public final class VideoSizeEvent {
    public final VideoDimensions videoSize;

    public VideoSizeEvent(VideoDimensions videoSize) {
        this.videoSize = videoSize;
    }
}
