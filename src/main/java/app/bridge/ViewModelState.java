/*
 * Shared screen state: BridgeHost, WebBridgeHandler, HostAction and the scroll callback all read
 * or write the same instance. The view fields start null and are filled in elsewhere, so every
 * user checks them. The visibility flags start true and decide what HostAction shows.
 */
package app.bridge;

import android.view.View;
import android.webkit.WebView;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleOwner;
import app.config.ConfigStore;
import app.loader.LoaderState;
import app.settings.SettingsData;
import app.status.ProgressState;
import com.web2native.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The state of the app's screen: its config, its views, what the page has hidden and what the web
 * view reports.
 */
public final class ViewModelState {
    public final MainActivity activity;
    public final LifecycleOwner viewModel;
    public final ConfigStore configStore;
    public final List<Map<String, String>> hiddenElements = new ArrayList<>();
    public final LoaderState loader = new LoaderState();
    public final ProgressState progressState = new ProgressState();
    public final MutableState<Boolean> refreshEnabled;
    public boolean webViewServiceStarted;
    public boolean serviceAllowed = true;
    public boolean secondaryNavigationVisible = true;
    public boolean admobVisible = true;
    public boolean connectVisible = true;
    public boolean bottomNavigationVisible = true;
    public View header;
    public View floatingActionMenu;
    public View advancedBottomNavigation;
    public View secondaryNavigation;
    public View floatingButton;
    public View connect;
    public View bottomNavigation;
    public View primaryAd;
    public View secondaryAd;
    public View primaryMetaAd;
    public View secondaryMetaAd;
    public RefreshLayout refreshLayout;
    public WebView webView;

    public ViewModelState(MainActivity activity, ConfigStore config) {
        this.activity = activity;
        // The activity is its own LifecycleOwner, so coroutines launched on this owner's lifecycle
        // scope end with the activity.
        this.viewModel = activity;
        this.configStore = config;
        // Pull-to-refresh starts enabled only when the config has pullToRefresh with settings
        // whose enabled is true; a missing level at any point gives false.
        boolean refresh = config.pullToRefresh != null && config.pullToRefresh.settings != null
                && config.pullToRefresh.settings.enabled;
        // Under structural equality, writing an equal Boolean does not trigger recomposition.
        refreshEnabled = SnapshotStateKt.mutableStateOf(refresh, SnapshotStateKt.structuralEqualityPolicy());
    }

    public WebView webView() {
        return webView;
    }

    public ConfigStore config() {
        return configStore;
    }

    public SettingsData settings() {
        // Returns null when config.json has no "settings" object.
        return configStore.settings;
    }
}
