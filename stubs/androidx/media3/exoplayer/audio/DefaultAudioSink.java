package androidx.media3.exoplayer.audio;

import android.media.AudioTrack;
import android.os.ConditionVariable;
import android.os.Handler;
import app.bridge.TaskRunnable;
import app.media.render.Listener;
import app.relay.Resolver;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the media library's audio sink, which is not in the build: only its shared release
 * executor, the lock that guards it and the count of releases still pending.
 */
public final class DefaultAudioSink {
    public static final Object releaseExecutorLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    /** Releases the track on the shared executor, which the last pending release shuts down. */
    public static void releaseAudioTrackAsync(AudioTrack audioTrack, Resolver callback, Handler handler,
            Listener trackInfo, ConditionVariable releaseSignal) {
        releaseSignal.close();
        synchronized (releaseExecutorLock) {
            if (releaseExecutor == null) {
                // Its thread gets a default name, unlike media3, which names its audio track
                // release thread.
                releaseExecutor = Executors.newSingleThreadExecutor();
            }
            pendingReleaseCount++;
            releaseExecutor.execute(new TaskRunnable(audioTrack, callback, handler, trackInfo, releaseSignal));
        }
    }
}
