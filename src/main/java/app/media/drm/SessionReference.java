/*
 * Holds one DRM session taken ahead of playback, with its manager and event dispatcher fixed at
 * construction; session stays null until a session is set, and released is a flag for other code
 * to set and check.
 */
package app.media.drm;

/** A session acquired ahead of playback; once released it acquires nothing. */
public final class SessionReference {
    public final SessionManager manager;
    public final Object eventDispatcher;
    public SessionManager.Session session;
    public boolean released;

    public SessionReference(SessionManager manager, Object eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }
}
