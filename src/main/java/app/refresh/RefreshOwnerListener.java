/*
 * On a pull to refresh, starts a RefreshSuspendAction for the owner in the lifecycle scope of its
 * view model, then turns off the layout's indicator.
 */
package app.refresh;

import androidx.lifecycle.LifecycleOwnerKt;
import app.bridge.RefreshLayout;
import app.bridge.ViewModelState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Refresh listener of the app's RefreshLayout; mode 1 refreshes the owner and ends the layout's
 * refreshing.
 */
public final class RefreshOwnerListener implements RefreshLayout.OnRefreshListener {
    public final int mode;
    public final ViewModelState owner;
    public final RefreshLayout layout;

    public RefreshOwnerListener(int mode, ViewModelState owner, RefreshLayout layout) {
        this.mode = mode;
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        // The coroutine is tied to owner.viewModel's lifecycle, so it is cancelled if that
        // lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshSuspendAction(owner, null));
        // Runs without waiting for the launched coroutine to finish.
        layout.setRefreshing(false);
    }
}
