/*
 * Kotlin suspend lambda written out as a state machine. The first pass sets label to 1 and
 * suspends in delay; when the coroutine resumes, invokeSuspend is called again, finds label 1,
 * skips the delay and goes straight to the pending-refresh check.
 */
package app.refresh;

import app.bridge.ViewModelState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * Coroutine body that waits delayMillis, then refreshes the owner if a refresh is still pending.
 */
public final class DelayedRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long delayMillis;
    public final ViewModelState owner;
    private int label;

    public DelayedRefreshAction(long delayMillis, ViewModelState owner, Continuation continuation) {
        super(2, continuation);
        this.delayMillis = delayMillis;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each invocation gets a fresh instance with label 0, so every launch waits the full
        // delay.
        return new DelayedRefreshAction(this.delayMillis, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DelayedRefreshAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume, such as cancellation during the delay, before any refresh can
        // run.
        kotlin.ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            // When delay returns without suspending, execution falls straight through to the
            // refresh check.
            if (DelayKt.delay(delayMillis, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        if (SettingsUtil.refreshPending) {
            // Cleared before the refresh starts, so another action that resumes later finds
            // nothing pending and does not reload a second time.
            SettingsUtil.refreshPending = false;
            SettingsUtil.startRefresh(owner);
        }
        return Unit.INSTANCE;
    }
}
