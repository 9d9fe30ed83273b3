package app.bridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service that the app starts when it leaves the foreground: it keeps the page's
 * url while the app is in the background.
 */
public class BridgeService extends Service {
    /**
     * MODE is always 0.
     */
    public static final int MODE;

    static {
        MODE = 0;
    }

    public String url;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "start_web_view_service".equals(intent.getAction())) {
            url = intent.getStringExtra("url");
            return START_STICKY;
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
