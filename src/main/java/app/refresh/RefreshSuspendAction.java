/*
 * Coroutine body that calls SettingsUtil.refreshNow for a captured ViewModelState and completes
 * with Unit. create rebinds the same owner to a new continuation for each run, and invoke creates
 * and runs it at once.
 */
package app.refresh;

import app.bridge.ViewModelState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelState owner;

    public RefreshSuspendAction(ViewModelState viewModelState, Continuation continuation) {
        super(2, continuation);
        this.owner = viewModelState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshSuspendAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshSuspendAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here before any refresh is attempted.
        kotlin.ResultKt.throwOnFailure(result);
        SettingsUtil.refreshNow(this.owner);
        return Unit.INSTANCE;
    }
}
