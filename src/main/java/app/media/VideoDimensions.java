/*
 * Immutable pair of int width and height, set once at construction.
 */
package app.media;

/** The size of the video being played. */
public final class VideoDimensions {
    public final int width;
    public final int height;

    public VideoDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
