package A1;

import app.bridge.RefreshLayout;

/**
 * Refresh listener of the app's RefreshLayout; mode 13 only ends the layout's refreshing.
 */
public final class d_2 implements RefreshLayout.OnRefreshListener {
    public final int mode;
    public final RefreshLayout layout;

    public d_2(int mode, RefreshLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        layout.setRefreshing(false);
    }
}
