package app.refresh;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.bridge.ViewModelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls settingsItem again with the captured arguments. The composer comes from invoke, and the
 * Integer argument is unboxed but unused.
 */
public final class ParamForwarder implements Function2 {
    public final int flags;
    public final ViewModelState owner;
    public final Modifier index;
    public final int changed;

    public ParamForwarder(ViewModelState viewModelState, int flags, Modifier modifier, int changed) {
        this.owner = viewModelState;
        this.flags = flags;
        this.index = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets its low bit set; flags passes through as given.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsUtil.settingsItem(this.owner, this.flags, this.index, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
