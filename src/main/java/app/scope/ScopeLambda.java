/*
 * Restart lambda for a composable group, together with the skip check that the app's composables
 * share.
 */
package app.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.bridge.ComposableWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of a composable group; mode 4 renders a ComposableWrapper again with its flags.
 */
public final class ScopeLambda implements Function2<Composer, Integer, Unit> {
    public final int flags;
    public final int mode;
    public final Object target;

    public ScopeLambda(int flags, int mode, Object target) {
        this.flags = flags;
        this.mode = mode;
        this.target = target;
    }

    /**
     * Ignores the changed value it receives and renders with flags plus bit 0, so the restarted
     * content runs its body instead of skipping it.
     */
    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ((ComposableWrapper) target).renderContent(RecomposeScopeImplKt.updateChangedFlags(flags | 1), composer);
        return Unit.INSTANCE;
    }

    /**
     * Whether a restart group with these arguments runs its body; when it does not, the group is
     * skipped to its end.
     */
    public static boolean execute(Composer composer, int changed, Object... arguments) {
        boolean argumentsChanged = false;
        for (Object argument : arguments) {
            // Uses |= rather than || so that composer.changed runs for every argument; each call
            // records its argument, and skipping one would put the recorded arguments out of step
            // on the next composition.
            argumentsChanged |= composer.changed(argument);
        }
        // Bit 0 of changed forces the body to run, as on a restart of the group.
        if (composer.shouldExecute(argumentsChanged || (changed & 1) != 0, changed & 1)) {
            return true;
        }
        // Keeps the composer's position valid, and callers still call endRestartGroup; for
        // example, changed 0 with every argument unchanged may skip, while changed 1 always runs
        // the body.
        composer.skipToGroupEnd();
        return false;
    }
}
