/*
 * Coroutine dispatcher backed by a ScheduledExecutorService. Every dispatched block goes to the
 * executor. A delay schedules a task there that resumes the suspended coroutine once the time is
 * up.
 */
package app.async;

import app.dispatch.SwitchRunnable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

/** Runs coroutines on a scheduled executor, and resumes a delay there when it is up. */
public final class TaskDispatcher extends CoroutineDispatcher implements Delay {
    private final ScheduledExecutorService executor;

    public TaskDispatcher(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // isDispatchNeeded is not overridden, so every dispatched block goes through the executor
        // rather than running on the caller's thread.
        executor.execute(block);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        // For delay(500) the task runs 500 ms later on the executor, with the continuation wrapped
        // in a ResumableImpl that is tied to this dispatcher.
        executor.schedule(new SwitchRunnable(9, new ResumableImpl(continuation), this), timeMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public Object delay(long time, Continuation<? super Unit> continuation) {
        // Java cannot inherit Kotlin interface default bodies, so delay and invokeOnTimeout
        // forward explicitly to Delay.DefaultImpls.
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, block, context);
    }
}
