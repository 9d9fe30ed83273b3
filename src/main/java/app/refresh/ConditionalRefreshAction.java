/*
 * Coroutine body that starts a refresh for a ViewModelState only when a Compose MutableState holds
 * true. create builds a fresh instance bound to the same owner and state for each run, and invoke
 * runs it at once with Unit.
 */
package app.refresh;

import androidx.compose.runtime.MutableState;
import app.bridge.ViewModelState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConditionalRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState enabled;
    public final ViewModelState owner;

    public ConditionalRefreshAction(ViewModelState viewModelState, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.owner = viewModelState;
        this.enabled = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConditionalRefreshAction(this.owner, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConditionalRefreshAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The flag is read when the body runs, not when the action is built, so a value changed in
        // between decides the outcome.
        if (((Boolean) this.enabled.getValue()).booleanValue()) {
            SettingsUtil.startRefresh(this.owner);
        }
        return Unit.INSTANCE;
    }
}
