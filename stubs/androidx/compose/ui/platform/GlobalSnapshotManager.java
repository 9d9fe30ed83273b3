package androidx.compose.ui.platform;

import android.os.Handler;
import android.os.Looper;
import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.Unit;

/**
 * Stand-in for compose-ui's global snapshot manager, which is not in the build: after state is
 * written outside a composition, the main thread sends the apply notifications that let the
 * recomposer see it.
 */
public final class GlobalSnapshotManager {
    private static boolean started;

    private GlobalSnapshotManager() {
    }

    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        started = true;
        Handler main = new Handler(Looper.getMainLooper());
        Snapshot.Companion.registerGlobalWriteObserver(state -> {
            // Posts once per write; compose-ui merges writes until the next send.
            main.post(Snapshot.Companion::sendApplyNotifications);
            return Unit.INSTANCE;
        });
    }
}
