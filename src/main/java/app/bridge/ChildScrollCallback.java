/*
 * Scroll check for RefreshLayout that looks at the owner's web view rather than at the layout's
 * child.
 */
package app.bridge;

import android.view.View;

/**
 * Mode 2 tells whether the owner's web view can still scroll up, which keeps a pull from
 * refreshing.
 */
public final class ChildScrollCallback implements RefreshLayout.OnChildScrollUpCallback {
    public final ViewModelState owner;
    public final int mode;

    public ChildScrollCallback(ViewModelState owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public boolean canChildScrollUp(RefreshLayout parent, View child) {
        // Returns true only when the web view exists and is scrolled below its top (scrollY > 0).
        // With no web view yet it returns false, so a pull may start.
        return owner.webView() != null && owner.webView().getScrollY() > 0;
    }
}
