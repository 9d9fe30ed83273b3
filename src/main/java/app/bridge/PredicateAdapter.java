/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate by calling the function
 * and unboxing its result as a boolean.
 */
package app.bridge;

import app.filter.FunctionPredicate;
import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate {
    public final int mode;
    public final Function1 function;

    @Override
    public final boolean test(Object value) {
        // Mode 0 casts the function to FunctionPredicate, and every other mode casts it to
        // Invoker. Both paths throw ClassCastException for a non-Boolean result and
        // NullPointerException for a null one.
        switch (this.mode) {
            case 0:
                return
                        ((Boolean) ((FunctionPredicate) function).invoke(
                                value
                        )).booleanValue();
            case 1:
                return
                        ((Boolean) ((Invoker) function).invoke(
                                value
                        )).booleanValue();
            default:
                return
                        ((Boolean) ((Invoker) function).invoke(
                                value
                        )).booleanValue();
        }
    }

    public PredicateAdapter(Function1 function, int mode) {
        this.mode = mode;
        this.function = function;
    }
}
