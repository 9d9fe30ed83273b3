package app.bridge;

import Q.n0_2;
import Q.o_2;
import app.scope.ScopeLambda;

public final class ComposableWrapper {
    public final void renderContent(int i, o_2 composer) {
        composer.U(-1721920376);
        // Only bit 0 of i takes part in the skip check.
        int changed = i & 1;
        // Nothing is drawn; the group is only skipped when it may be
        if (!composer.K(changed, changed != 0)) {
            composer.N();
        }
        // When r() returns a scope, it stores a ScopeLambda holding i and this wrapper. When it
        // returns null, nothing is stored.
        n0_2 scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ScopeLambda(i, 4, this);
        }
    }
}
