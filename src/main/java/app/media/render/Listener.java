/*
 * Immutable record of the audio session id of a released track.
 */
package app.media.render;

/** The audio track that a renderer released, as reported to the player. */
public final class Listener {
    public final int sessionId;

    public Listener(int sessionId) {
        this.sessionId = sessionId;
    }
}
