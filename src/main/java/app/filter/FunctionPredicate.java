package app.filter;

import kotlin.jvm.functions.Function1;

/**
 * A Function1 that answers a Boolean, for use as a predicate.
 */
public interface FunctionPredicate extends Function1<Object, Boolean> {
}
