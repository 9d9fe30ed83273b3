package app.refresh;

import app.bridge.ViewModelState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls refreshNow on the captured owner once and finishes without suspending.
 */
public final class RefreshSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelState owner;

    public RefreshSuspendAction(ViewModelState viewModelState, Continuation continuation) {
        super(2, continuation);
        this.owner = viewModelState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is made per launch, and all of them share one owner.
        return new RefreshSuspendAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SettingsUtil.refreshNow(this.owner);
        return Unit.INSTANCE;
    }
}
