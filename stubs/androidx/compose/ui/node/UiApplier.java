package androidx.compose.ui.node;

import androidx.compose.runtime.AbstractApplier;

/**
 * Stand-in for compose-ui's applier, which is not in the build. The app's composables emit no
 * nodes, so this applier only keeps its root and never receives a node to place.
 */
public final class UiApplier extends AbstractApplier<Object> {
    public UiApplier(Object root) {
        super(root);
    }

    @Override
    public void insertTopDown(int index, Object instance) {
    }

    /**
     * Empty; compose-ui's applier inserts the node into its current parent here.
     */
    @Override
    public void insertBottomUp(int index, Object instance) {
    }

    @Override
    public void remove(int index, int count) {
    }

    @Override
    public void move(int from, int to, int count) {
    }

    @Override
    protected void onClear() {
    }
}
