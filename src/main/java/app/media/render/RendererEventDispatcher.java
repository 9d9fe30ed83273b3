/*
 * Binds the handler whose thread runs a renderer's events to the relay that leads those events to
 * the player.
 */
package app.media.render;

import android.os.Handler;
import app.media.player.PlayerEventRelay;

/** Posts a renderer's events to the player on the handler's thread; handler null posts nothing. */
public final class RendererEventDispatcher {
    public final Handler handler;
    public final PlayerEventRelay listener;

    public RendererEventDispatcher(Handler handler, PlayerEventRelay listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
