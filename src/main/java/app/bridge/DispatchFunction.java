/*
 * Routes a two-argument call to one of nine composable renderers chosen by the mode fixed at
 * construction. It casts the stored receiver and argument to the types that renderer expects.
 * Modes 0 to 2 call instance methods on a WebBridgeHandler, modes 3 to 7 call static helpers, and
 * any other value falls through to ItemListHelper.renderList. Every branch passes the incoming
 * composer through and returns Unit.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import android.content.Context;
import app.config.ConfigStore;
import app.items.ItemListHelper;
import app.list.ListUtil;
import app.refresh.SettingsUtil;
import app.registry.ConfigRegistry;
import app.status.Settings;
import app.store.StoreUtil;
import app.theme.ThemeUtil;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function2 {
    /**
     * Selects the branch in invoke. Values above 7 and all negative values reach the default case.
     */
    public final int mode;
    /**
     * Stored untyped. If the receiver or argument does not match what the mode expects, nothing
     * fails here; the mismatch shows up only as a ClassCastException when invoke runs.
     */
    public final Object receiver;
    public final Object argument;

    /**
     * The second parameter is never read; each branch passes a fixed updateChangedFlags value instead.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            // The argument is the title string.
            case 0: {
                WebBridgeHandler handler = (WebBridgeHandler) this.receiver;
                handler.title(
                        (String) this.argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            // The argument must be a Context.
            case 1: {
                WebBridgeHandler handler = (WebBridgeHandler) this.receiver;
                handler.busyIndicator(
                        (Context) this.argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            case 2: {
                WebBridgeHandler handler = (WebBridgeHandler) this.receiver;
                // Mode 2 passes updateChangedFlags(7), while every other mode passes updateChangedFlags(1).
                handler.busyListener(
                        (Function1) this.argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(7)
                );
                return Unit.INSTANCE;
            }
            // Static branches cast receiver and argument separately. For example, mode 3 expects a
            // List receiver and a Collection argument.
            case 3: {
                ListUtil.showItems(
                        (List) this.receiver,
                        (Collection) this.argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            case 4: {
                StoreUtil.sectionItems(
                        (ConfigRegistry) this.receiver,
                        (ConfigStore) this.argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            // Mode 5 expects a ViewModelState receiver and a Settings argument, and mode 7 pairs a
            // ViewModelState with a String.
            case 5: {
                SettingsUtil.refreshToggle(
                        (ViewModelState) this.receiver,
                        (Settings) this.argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            // The argument is unboxed by the callee as an Integer.
            case 6: {
                SettingsUtil.itemList(
                        (List) this.receiver,
                        (Integer) this.argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            case 7: {
                ThemeUtil.headerColor(
                        (ViewModelState) this.receiver,
                        (String) this.argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            // Reached for mode 8 and for every other value not matched above.
            default: {
                ItemListHelper.renderList(
                        (List) this.receiver,
                        (Function1) this.argument,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
        }
    }

    public DispatchFunction(Object receiver, Object argument, int extra, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }
}
