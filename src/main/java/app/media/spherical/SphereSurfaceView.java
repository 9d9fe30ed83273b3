/*
 * Holds a spherical view's drawing texture and player surface, and keeps its surface listeners in
 * a copy-on-write list so they can be iterated while the list changes.
 */
package app.media.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.concurrent.CopyOnWriteArrayList;

/** A 360° video view: the texture it draws and the surface the players render to. */
public final class SphereSurfaceView {
    public final CopyOnWriteArrayList<Object> surfaceListeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
