/*
 * Composable that shows a config section's items, and a helper that refills a cache from saved
 * entries.
 */
package app.store;

import android.util.LongSparseArray;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import app.bridge.DispatchFunction;
import app.cache.Cache;
import app.config.ConfigStore;
import app.refresh.SettingsUtil;
import app.registry.ConfigRegistry;
import app.scope.ScopeLambda;

public final class StoreUtil {
    private StoreUtil() {
    }

    /** Composes the items of one section of the config. */
    public static void sectionItems(ConfigRegistry section, ConfigStore store, Composer composer, int changed) {
        composer = composer.startRestartGroup(1460437917);
        // execute runs first in every composition, and the items check decides only whether the
        // body runs; a section with null items draws nothing, and a null selection keeps the list
        // order.
        if (ScopeLambda.execute(composer, changed, section, store) && section.items != null) {
            SettingsUtil.itemList(section.items, null, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchFunction(section, store, changed, 4));
        }
    }

    /** Puts every entry of saved back into the cache. */
    public static void restore(Cache cache, LongSparseArray<?> saved) {
        // Puts entries in ascending key order, because LongSparseArray keeps its keys sorted; an
        // empty array puts nothing.
        for (int i = 0; i < saved.size(); i++) {
            cache.put(saved.keyAt(i), saved.valueAt(i));
        }
    }
}
