/*
 * Observer callback that starts a pending refresh once an observed integer reaches threshold, but
 * no sooner than delay milliseconds after SettingsUtil.lastRefreshTime. Values below threshold, or
 * no pending refresh, do nothing. Once it acts, it removes the loader LiveData's observers for the
 * view model, so later values stop arriving.
 */
package app.refresh;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.bridge.ViewModelState;
import app.loader.LoaderState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RefreshDelayFunction implements Function1 {
    public final long delay;
    public final ViewModelState owner;
    public final int threshold;

    public RefreshDelayFunction(int threshold, long delay, ViewModelState owner) {
        this.threshold = threshold;
        this.delay = delay;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        if (((Integer) value).intValue() >= this.threshold && SettingsUtil.refreshPending) {
            long elapsed = System.currentTimeMillis() - SettingsUtil.lastRefreshTime;
            long delayMillis = this.delay;
            ViewModelState viewModelState = this.owner;
            // Example: delay 3000 and elapsed 1200 take the else branch and launch a coroutine
            // that waits the remaining 1800; elapsed 3500 refreshes at once.
            if (elapsed >= delayMillis) {
                if (SettingsUtil.refreshPending) {
                    // Clearing the pending flag first means later calls fail the refreshPending
                    // check and skip this branch.
                    SettingsUtil.refreshPending = false;
                    SettingsUtil.startRefresh(viewModelState);
                    LoaderState loaderState = viewModelState.loader;
                    if (loaderState != null) {
                        LiveData liveData = loaderState.liveData;
                        if (liveData != null) {
                            liveData.removeObservers(viewModelState.viewModel);
                        }
                    }
                }
            } else {
                // Wait out the rest of the delay before refreshing
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewModelState.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedRefreshAction(delayMillis - elapsed, viewModelState, null));
                // The observers are removed right after scheduling, while the refresh itself waits
                // in the lifecycle-scoped coroutine.
                LoaderState loaderState2 = viewModelState.loader;
                if (loaderState2 != null) {
                    LiveData liveData2 = loaderState2.liveData;
                    if (liveData2 != null) {
                        liveData2.removeObservers(viewModelState.viewModel);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
