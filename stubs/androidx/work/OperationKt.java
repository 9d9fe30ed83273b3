package androidx.work;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for WorkManager's operation launcher, which is not in the build: runs one operation's
 * block inside the tracer's section and reports its outcome.
 */
public final class OperationKt {
    private OperationKt() {
    }

    /** Runs block, posts its outcome to state and completes completer with it. */
    public static void runOperation(Tracer tracer, String label, Function0 block, MutableLiveData state,
            CallbackToFutureAdapter.Completer completer) {
        boolean traced = tracer.isEnabled();
        if (traced) {
            tracer.beginSection(label);
        }
        try {
            // Runs on the calling thread; WorkManager runs this block on an executor.
            block.invoke();
            state.postValue(Operation.SUCCESS);
            completer.set(Operation.SUCCESS);
        } catch (Throwable t) {
            state.postValue(new Operation.State.FAILURE(t));
            completer.setException(t);
        } finally {
            if (traced) {
                tracer.endSection();
            }
        }
    }
}
