/*
 * Packages a single call into a Runnable. Each constructor fixes the mode and fills the five
 * slots, and run casts the slots back and makes that mode's one call. In the release mode, a
 * finally block does the bookkeeping even when flush or release throws: it may post a
 * notification, it opens the condition variable, and it decrements a counter shared with
 * DefaultAudioSink under that class's lock.
 */
package app.bridge;

import android.media.AudioTrack;
import android.os.ConditionVariable;
import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.work.OperationKt;
import androidx.work.Tracer;

import app.dispatch.SwitchRunnable;
import app.media.render.Listener;
import app.relay.Resolver;

import kotlin.jvm.functions.Function0;

import com.web2native.MainActivity;

/**
 * Three modes, fixed by the constructor used: 0 forwards to WebBridgeHandler.downloadAndShare, 1
 * forwards to OperationKt.runOperation, and 2 releases an AudioTrack. The five Object fields hold
 * different types in each mode and are cast back in run.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Final and set only by the constructors, so the mode always matches the types stored in the
     * slots.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The argument order (first, fourth, second, third, fifth) matches the first
                // constructor's url, activity, fileName, text and state.
                WebBridgeHandler.downloadAndShare(
                        (String) this.first,
                        (MainActivity) this.fourth,
                        (String) this.second,
                        (String) this.third,
                        (ViewModelState) this.fifth,
                        null
                );
                return;
            }
            case 1: {
                // The call order differs from the slot order: second (the Tracer) is passed before
                // first (the label).
                OperationKt.runOperation(
                        (Tracer) this.second,
                        (String) this.first,
                        (Function0) this.third,
                        (MutableLiveData) this.fourth,
                        (CallbackToFutureAdapter.Completer) this.fifth
                );
                return;
            }
            default: {
                AudioTrack audioTrack = (AudioTrack) this.first;
                Resolver callback = (Resolver) this.second;
                Handler handler = (Handler) this.third;
                Listener listener = (Listener) this.fourth;
                ConditionVariable releaseSignal = (ConditionVariable) this.fifth;
                // release runs only if flush returns normally. If flush throws, the track is not
                // released, the finally steps still run, and the exception propagates to the
                // caller of run.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // Post the callback only while the handler's thread is still alive
                    if (callback != null) {
                        // handler is dereferenced only when callback is non-null, so a null
                        // handler is tolerated only together with a null callback.
                        if (handler.getLooper().getThread().isAlive()) {
                            handler.post(new SwitchRunnable(
                                    11,
                                    callback,
                                    listener
                            ));
                        }
                    }
                    // Opened on both success and failure, so a thread waiting on this signal is
                    // never left blocked by an exception above.
                    releaseSignal.open();
                    // The shared executor is shut down after the last pending release
                    synchronized (DefaultAudioSink.releaseExecutorLock) {
                        // The counter is decremented first and then compared. For example, a count
                        // of 1 becomes 0, so the executor is shut down and its field cleared; a
                        // count of 2 becomes 1, and the executor stays.
                        if (--DefaultAudioSink.pendingReleaseCount == 0) {
                            DefaultAudioSink.releaseExecutor.shutdown();
                            DefaultAudioSink.releaseExecutor = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 0 stores url in first, fileName in second, text in third, the activity in fourth and
     * the state in fifth.
     */
    public TaskRunnable(String url, MainActivity mainActivity, String fileName, String text, ViewModelState viewModelState) {
        this.mode = 0;
        this.first = url;
        this.fourth = mainActivity;
        this.second = fileName;
        this.third = text;
        this.fifth = viewModelState;
    }

    /**
     * Mode 1 stores the label in first and the Tracer in second.
     */
    public TaskRunnable(Tracer tracer, String label, Function0 block, MutableLiveData liveData, CallbackToFutureAdapter.Completer completer) {
        this.mode = 1;
        this.second = tracer;
        this.first = label;
        this.third = block;
        this.fourth = liveData;
        this.fifth = completer;
    }

    /**
     * Mode 2 keeps the slots in parameter order.
     */
    public TaskRunnable(AudioTrack audioTrack, Resolver callback, Handler handler, Listener listener, ConditionVariable releaseSignal) {
        this.mode = 2;
        this.first = audioTrack;
        this.second = callback;
        this.third = handler;
        this.fourth = listener;
        this.fifth = releaseSignal;
    }
}
