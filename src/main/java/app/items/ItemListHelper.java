/*
 * Two nested composables: renderList composes renderItems once per item in list order, and each
 * renderItems calls onItem with its item after composition commits. Both register a restart
 * lambda, so Compose can run just that group again with the same arguments.
 */
package app.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import app.bridge.DispatchFunction;
import app.refresh.ForwardingFunction;
import app.scope.ScopeLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Composables of a list of items: each item, once composed, is handed to onItem.
 */
public final class ItemListHelper {
    private ItemListHelper() {
    }

    public static void renderList(List items, Function1 onItem, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1402361219);
        if (ScopeLambda.execute(composer, changed, items, onItem)) {
            for (Object item : items) {
                // Every element must be a ListItem or the cast throws; an empty list composes
                // nothing.
                renderItems((ListItem) item, onItem, composer, 0);
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchFunction(items, onItem, changed, 8));
        }
    }

    public static void renderItems(ListItem item, Function1 onItem, Composer composer, int changed) {
        composer = composer.startRestartGroup(1207931561);
        if (ScopeLambda.execute(composer, changed, item, onItem)) {
            EffectsKt.SideEffect(() -> {
                onItem.invoke(item);
                return Unit.INSTANCE;
            }, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The item group restarts through ForwardingFunction, while the list group restarts
            // through DispatchFunction with index 8.
            scope.updateScope(new ForwardingFunction(item, onItem, changed, 1));
        }
    }
}
