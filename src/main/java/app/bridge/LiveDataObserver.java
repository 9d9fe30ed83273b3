/*
 * Adapts a Kotlin Function1 to a LiveData Observer, forwarding every emitted value, null included,
 * to the action on the main thread where LiveData delivers.
 */
package app.bridge;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

/**
 * Observer that hands each value to its action.
 */
public final class LiveDataObserver implements Observer<Object> {
    public final Function1 action;
    public final int mode;

    public LiveDataObserver(Function1 action, int mode) {
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object value) {
        action.invoke(value);
    }
}
