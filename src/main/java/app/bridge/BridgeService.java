package app.bridge;

import android.app.Service;

/**
 * Abstract base for the app's services.
 */
public abstract class BridgeService extends Service {
    /**
     * MODE is always 0.
     */
    public static final int MODE;

    static {
        MODE = 0;
    }
}
