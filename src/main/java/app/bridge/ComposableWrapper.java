package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import app.scope.ScopeLambda;

public final class ComposableWrapper {
    public final void renderContent(int flags, Composer composer) {
        composer.startRestartGroup(-1721920376);
        // Only bit 0 of flags takes part in the skip check.
        int changed = flags & 1;
        // Nothing is drawn; the group is only skipped when it may be
        if (!composer.shouldExecute(changed != 0, changed)) {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup() returns a scope, it stores a ScopeLambda holding flags and this wrapper. When it
        // returns null, nothing is stored.
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ScopeLambda(flags, 4, this));
        }
    }
}
