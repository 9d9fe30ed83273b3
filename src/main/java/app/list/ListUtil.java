/*
 * Mirrors a list into a collection owned by the caller, after composition.
 */
package app.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import app.bridge.DispatchFunction;
import app.scope.ScopeLambda;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;

/**
 * Composable that keeps a collection holding the items of a list, once each list is composed.
 */
public final class ListUtil {
    private ListUtil() {
    }

    public static void showItems(List items, Collection shown, Composer composer, int changed) {
        composer = composer.startRestartGroup(-655232511);
        if (ScopeLambda.execute(composer, changed, items, shown)) {
            EffectsKt.SideEffect(() -> {
                // Clearing and then adding all items leaves shown holding exactly the list's
                // items, not an accumulation. shown must be mutable, or these calls may throw
                // UnsupportedOperationException.
                shown.clear();
                shown.addAll(items);
                return Unit.INSTANCE;
            }, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchFunction(items, shown, changed, 3));
        }
    }
}
