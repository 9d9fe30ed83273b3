/*
 * Coroutine body that syncs the owner's RefreshLayout with a Compose Boolean state. When true it
 * enables the layout and installs a RefreshOwnerListener and a ChildScrollCallback; when false it
 * disables the layout and installs an EndRefreshListener. A null refreshLayout is skipped at each
 * step.
 */
package app.refresh;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.bridge.ChildScrollCallback;
import app.bridge.RefreshLayout;
import app.bridge.ViewModelState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState enabled;
    public final ViewModelState owner;

    public RefreshStateUpdater(ViewModelState viewModelState, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.owner = viewModelState;
        this.enabled = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshStateUpdater(this.owner, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshStateUpdater) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ViewModelState viewModelState = this.owner;
        RefreshLayout refreshToggle = viewModelState.refreshLayout;
        State state = this.enabled;
        if (refreshToggle != null) {
            // The enabled flag is set first from the state, then set again inside the matching
            // branch below.
            refreshToggle.setEnabled(((Boolean) state.getValue()).booleanValue());
        }
        if (((Boolean) state.getValue()).booleanValue()) {
            RefreshLayout refreshLayout = viewModelState.refreshLayout;
            if (refreshLayout != null) {
                refreshLayout.setEnabled(true);
                // The listener is cleared and then replaced on each run, so repeated runs with
                // true leave one RefreshOwnerListener bound to this owner.
                refreshLayout.setOnRefreshListener(null);
                refreshLayout.setOnRefreshListener(new RefreshOwnerListener(1, viewModelState, refreshLayout));
                refreshLayout.setCanChildScrollUpCallback(new ChildScrollCallback(viewModelState, 2));
            }
        } else {
            RefreshLayout refreshLayout2 = viewModelState.refreshLayout;
            if (refreshLayout2 != null) {
                refreshLayout2.setEnabled(false);
                // While disabled, a listener is still installed, so a refresh the layout fires
                // anyway goes to EndRefreshListener rather than to RefreshOwnerListener.
                refreshLayout2.setOnRefreshListener(new EndRefreshListener(13, refreshLayout2));
            }
        }
        return Unit.INSTANCE;
    }
}
