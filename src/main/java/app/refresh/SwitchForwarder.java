/*
 * Composable restart callback that calls settingsText again with the captured tag, owner and
 * scale, using the composer passed to invoke; the changed argument of invoke is ignored.
 */
package app.refresh;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.bridge.ViewModelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchForwarder implements Function2 {
    public final int variant;
    public final ViewModelState owner;
    public final float scale;
    public final String tag;

    public SwitchForwarder(String tag, ViewModelState owner, float scale, int changed, int variant) {
        this.variant = variant;
        this.tag = tag;
        this.owner = owner;
        this.scale = scale;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // Whatever variant holds, the flags passed on are updateChangedFlags(1), with only
                // the low bit set and no caller-supplied bits.
                SettingsUtil.settingsText(this.tag, this.owner, this.scale, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                SettingsUtil.settingsText(this.tag, this.owner, this.scale, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
