/*
 * Composable restart callback that re-invokes one of two composables with captured arguments.
 * variant picks the target: 0 calls settingsRow with first as a ViewModelState and second as a
 * Modifier, and any other value calls renderItems with first as a ListItem and second as a
 * Function1.
 */
package app.refresh;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.bridge.ViewModelState;
import app.items.ItemListHelper;
import app.items.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingFunction implements Function2 {
    public final int variant;
    public final Object second;
    public final int flags;
    public final Object first;

    public ForwardingFunction(Object first, Object second, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // The changed argument of invoke is ignored; the stored flags get their low bit
                // set, so flags 4 becomes 5 before updateChangedFlags.
                SettingsUtil.settingsRow((ViewModelState) this.first, (Modifier) this.second, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                ItemListHelper.renderItems((ListItem) this.first, (Function1) this.second, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
