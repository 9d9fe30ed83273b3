package app.bridge;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that turns the host's loading flag off. The host is its only state, so create
 * builds a fresh copy for each run.
 */
public final class ClearLoadingState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BridgeHost host;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearLoadingState(this.host, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearLoadingState) create(
                scope,
                (Continuation) continuation
        )).invokeSuspend(
                Unit.INSTANCE
        );
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The flag is cleared before the null check, so it is reset on every run whatever the
        // callback holds.
        this.host.handler.progressState.busy.setValue(Boolean.FALSE);
        // The result is Unit only when host.handler.callback is set; otherwise it is null.
        if (this.host.handler.callback != null) {
            return Unit.INSTANCE;
        }
        return null;
    }

    public ClearLoadingState(BridgeHost bridgeHost, Continuation continuation) {
        super(2, continuation);
        this.host = bridgeHost;
    }
}
