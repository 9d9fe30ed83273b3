package app.refresh;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.bridge.ViewModelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls settingsText with the captured tag, owner and scale. Every variant makes the same call.
 * The flags handed on always come from 1, whatever changed argument the constructor received,
 * since it is not stored.
 */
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
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsUtil.settingsText(this.tag, this.owner, this.scale, composer, changedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsUtil.settingsText(this.tag, this.owner, this.scale, composer2, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
