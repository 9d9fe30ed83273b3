/*
 * Sends each event to every registered listener on the calling thread, in registration order.
 */
package app.media.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The player's listeners; each event sent reaches all of them. */
public final class ListenerSet {
    public interface Listener {
        void onEvent(int eventFlag, Object event);
    }

    /**
     * Copy-on-write, so a listener added or removed during sendEvent takes part only from the next
     * event.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void sendEvent(int eventFlag, Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(eventFlag, event);
        }
    }
}
