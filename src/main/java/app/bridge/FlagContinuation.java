/*
 * Wraps a Boolean as a coroutine body that returns it unchanged. create unboxes the input into
 * value on a new instance, and invokeSuspend boxes it again after rethrowing any failed result.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlagContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        FlagContinuation flagContinuation =
                new FlagContinuation(2, continuation);
        // Unboxing throws NullPointerException for a null input and ClassCastException for a
        // non-Boolean one.
        flagContinuation.value = ((Boolean) input).booleanValue();
        return flagContinuation;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        return ((FlagContinuation) create(
                input,
                (Continuation) continuation
        )).invokeSuspend(
                Unit.INSTANCE
        );
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return Boolean.valueOf(
                this.value
        );
    }

    /**
     * create always passes an arity of 2, which matches Function2.
     */
    public FlagContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
