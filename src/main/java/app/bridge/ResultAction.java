/*
 * Function1 that stores each value it gets in holder.progress and returns Unit.
 */
package app.bridge;

import app.state.ViewModelHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Mode 1 records a progress value in the holder.
 */
public final class ResultAction implements Function1<Object, Unit> {
    public final ViewModelHolder holder;
    public final int mode;

    public ResultAction(ViewModelHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public Unit invoke(Object value) {
        // The value must be an Integer; anything else throws ClassCastException.
        holder.progress = (Integer) value;
        return Unit.INSTANCE;
    }
}
