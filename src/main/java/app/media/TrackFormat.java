/*
 * Immutable value that holds only a track's MIME type string.
 */
package app.media;

/** The format of a track, by its MIME type. */
public final class TrackFormat {
    public final String mimeType;

    public TrackFormat(String mimeType) {
        this.mimeType = mimeType;
    }
}
