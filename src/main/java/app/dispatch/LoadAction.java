/*
 * Function1 that copies each value into holder.loaded, but only while a given coroutine scope is
 * active.
 */
package app.dispatch;

import app.state.ViewModelHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Mode 5 records a page load value in the holder while the scope that attached it is active.
 */
public final class LoadAction implements Function1<Object, Unit> {
    public final int mode;
    public final ViewModelHolder holder;
    public final CoroutineScope scope;

    public LoadAction(int mode, ViewModelHolder holder, CoroutineScope scope) {
        this.mode = mode;
        this.holder = holder;
        this.scope = scope;
    }

    @Override
    public Unit invoke(Object value) {
        // With the scope active, a value of 42 sets loaded to 42. After cancellation, values are
        // dropped and loaded keeps its last value.
        if (CoroutineScopeKt.isActive(scope)) {
            holder.loaded = (Integer) value;
        }
        return Unit.INSTANCE;
    }
}
