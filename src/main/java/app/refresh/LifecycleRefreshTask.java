/*
 * Coroutine body that refreshes a ViewModelState after checking the activity's lifecycle state.
 * create rebinds the same activity and owner to a new continuation, and invoke runs the body at
 * once with Unit.
 */
package app.refresh;

import androidx.lifecycle.Lifecycle;
import app.bridge.ViewModelState;
import com.web2native.MainActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LifecycleRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final ViewModelState owner;

    public LifecycleRefreshTask(MainActivity mainActivity, ViewModelState viewModelState, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.owner = viewModelState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LifecycleRefreshTask(this.activity, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LifecycleRefreshTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // compareTo is zero or more when the state is STARTED or RESUMED; both outcomes lead
            // to refreshOwner on the owner.
            if (this.activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                SettingsUtil.refreshOwner(this.owner);
            } else {
                SettingsUtil.refreshOwner(this.owner);
            }
        } catch (Exception e) {
            // Any exception from the lifecycle read or the refresh is printed and swallowed, so
            // the coroutine still completes with Unit.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
