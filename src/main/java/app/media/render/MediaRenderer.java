/*
 * Pairs a renderer with the dispatcher through which its events reach the player.
 */
package app.media.render;

/** A renderer, with the dispatcher of its events. */
public final class MediaRenderer {
    public final RendererEventDispatcher eventDispatcher;

    public MediaRenderer(RendererEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
