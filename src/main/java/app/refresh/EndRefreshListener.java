/*
 * Refresh listener whose onRefresh turns the layout's refresh indicator off at once and loads
 * nothing.
 */
package app.refresh;

import app.bridge.RefreshLayout;

/**
 * Refresh listener of the app's RefreshLayout; mode 13 only ends the layout's refreshing.
 */
public final class EndRefreshListener implements RefreshLayout.OnRefreshListener {
    public final int mode;
    public final RefreshLayout layout;

    public EndRefreshListener(int mode, RefreshLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        layout.setRefreshing(false);
    }
}
