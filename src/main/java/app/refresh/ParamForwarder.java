package app.refresh;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.bridge.ViewModelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls settingsItem again with the captured arguments. The composer comes from invoke, and its
 * changed argument is unused.
 */
public final class ParamForwarder implements Function2 {
    public final int index;
    public final ViewModelState owner;
    public final Modifier modifier;
    public final int changed;

    public ParamForwarder(ViewModelState viewModelState, int index, Modifier modifier, int changed) {
        this.owner = viewModelState;
        this.index = index;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArgument) {
        // Only changed gets its low bit set; index passes through as given.
        SettingsUtil.settingsItem(this.owner, this.index, this.modifier, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
