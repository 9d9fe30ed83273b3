/*
 * Composable that colours the header view from a colour string, through a SideEffect that runs
 * after composition.
 */
package app.theme;

import android.graphics.Color;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import app.bridge.DispatchFunction;
import app.bridge.ViewModelState;
import app.scope.ScopeLambda;
import kotlin.Unit;

public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** Composable that gives the header the theme colour. */
    public static void headerColor(ViewModelState owner, String color, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1128411525);
        if (ScopeLambda.execute(composer, changed, owner, color)) {
            // SideEffect runs after each composition in which this body runs, so the colour is
            // applied again whenever owner or color changed.
            EffectsKt.SideEffect(() -> {
                if (owner.header != null) {
                    // color must be in a format Color.parseColor accepts, such as #RRGGBB, or it
                    // throws IllegalArgumentException when the effect runs; with no header,
                    // nothing is done.
                    owner.header.setBackgroundColor(Color.parseColor(color));
                }
                return Unit.INSTANCE;
            }, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchFunction(owner, color, changed, 7));
        }
    }
}
