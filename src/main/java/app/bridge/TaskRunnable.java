package app.bridge;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.lifecycle.J_2;
import androidx.work.OperationKt;
import androidx.work.Tracer;

import app.dispatch.SwitchRunnable;

import kotlin.jvm.functions.Function0;

import com.web2native.MainActivity;

/**
 * Three modes, fixed by the constructor used: 0 forwards to WebBridgeHandler.l, 1 forwards to
 * OperationKt.b, and 2 releases an AudioTrack. The five Object fields hold different types in each
 * mode and are cast back in run.
 */
public final class TaskRunnable implements Runnable {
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
                // constructor's url, activity, secondText, thirdText and state.
                WebBridgeHandler.l(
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
                OperationKt.b(
                        (Tracer) this.second,
                        (String) this.first,
                        (Function0) this.third,
                        (J_2) this.fourth,
                        (c1.i_2) this.fifth
                );
                return;
            }
            default: {
                AudioTrack audioTrack = (AudioTrack) this.first;
                A1.j callback = (A1.j) this.second;
                Handler handler = (Handler) this.third;
                e2.E_2 trackInfo = (e2.E_2) this.fourth;
                I3.j releaseSignal = (I3.j) this.fifth;
                // Because of finally, the callback, the signal and the counter are handled even if
                // flush or release throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // Post the callback only while the handler's thread is still alive
                    if (callback != null) {
                        // handler is dereferenced only when callback is non-null, so a null
                        // handler is tolerated only alongside a null callback.
                        if (handler.getLooper().getThread().isAlive()) {
                            handler.post(new SwitchRunnable(
                                    11,
                                    callback,
                                    trackInfo
                            ));
                        }
                    }
                    // Called whether or not the callback was posted.
                    releaseSignal.e();
                    // The shared executor is shut down after the last pending release
                    synchronized (e2.D_2.h0_3) {
                        // The decrement and the zero check share one lock, so only a single
                        // release can see zero and shut the executor down.
                        if (--e2.D_2.j0 == 0) {
                            e2.D_2.i0.shutdown();
                            e2.D_2.i0 = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 0.
     */
    public TaskRunnable(String url, MainActivity mainActivity, String secondText, String thirdText, ViewModelState viewModelState) {
        this.mode = 0;
        this.first = url;
        this.fourth = mainActivity;
        this.second = secondText;
        this.third = thirdText;
        this.fifth = viewModelState;
    }

    /**
     * Mode 1.
     */
    public TaskRunnable(Tracer tracer, String label, Function0 block, J_2 liveData, c1.i_2 completer) {
        this.mode = 1;
        this.second = tracer;
        this.first = label;
        this.third = block;
        this.fourth = liveData;
        this.fifth = completer;
    }

    /**
     * Mode 2; releaseSignal must be non-null because the finally block always calls it.
     */
    public TaskRunnable(AudioTrack audioTrack, A1.j callback, Handler handler, e2.E_2 trackInfo, I3.j releaseSignal) {
        this.mode = 2;
        this.first = audioTrack;
        this.second = callback;
        this.third = handler;
        this.fourth = trackInfo;
        this.fifth = releaseSignal;
    }
}
