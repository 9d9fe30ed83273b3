/*
 * Keeps a playback looper, a prepare count and a set of pending session references alongside
 * acquireSession, which builds sessions.
 */
package app.media.drm;

import android.os.Looper;
import app.media.TrackFormat;
import java.util.HashSet;
import java.util.Set;

/** Hands out DRM sessions on the playback looper while it is prepared. */
public final class SessionManager {
    public static final class Session {
        public final Looper looper;
        public final Object eventDispatcher;
        public final TrackFormat format;

        Session(Looper looper, Object eventDispatcher, TrackFormat format) {
            this.looper = looper;
            this.eventDispatcher = eventDispatcher;
            this.format = format;
        }
    }

    public final Set<SessionReference> pendingReferences = new HashSet<>();
    public int prepareCount;
    public Looper playbackLooper;

    public Session acquireSession(Looper looper, Object eventDispatcher, TrackFormat format, boolean shouldReleasePreacquired) {
        // Builds a new Session on every call, so two calls with the same looper and format return
        // distinct sessions, each holding the arguments it was given.
        return new Session(looper, eventDispatcher, format);
    }
}
