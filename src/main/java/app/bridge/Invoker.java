/*
 * Kotlin predicate that tests a map entry's "hide" value against name.
 */
package app.bridge;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Predicate that matches the entry hiding the element called name.
 */
public final class Invoker implements Function1<Object, Boolean> {
    public final String name;
    public final int mode;

    public Invoker(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    @Override
    public Boolean invoke(Object entry) {
        // The entry must be a Map or the cast throws. The test is name.equals, so a missing "hide"
        // key gives false.
        return name.equals(((Map<?, ?>) entry).get("hide"));
    }
}
