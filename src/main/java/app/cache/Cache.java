/*
 * Stores values by long id in a LongSparseArray; putting an existing id replaces its value.
 */
package app.cache;

import android.util.LongSparseArray;

/** Values kept by id. */
public final class Cache {
    public final LongSparseArray<Object> entries = new LongSparseArray<>();

    public void put(long id, Object value) {
        entries.put(id, value);
    }
}
