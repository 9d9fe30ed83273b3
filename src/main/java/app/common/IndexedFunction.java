/*
 * Kotlin predicate that tests map entries for a key.
 */
package app.common;

import app.filter.FunctionPredicate;
import java.util.Map;

/**
 * Predicate selected by index; 17 matches the entry that records the page's url.
 */
public final class IndexedFunction implements FunctionPredicate {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    @Override
    public Boolean invoke(Object entry) {
        // Returns true when the map has a "url" key, whatever its value, even null. A non-Map
        // entry makes the cast throw.
        return ((Map<?, ?>) entry).containsKey("url");
    }
}
