/*
 * Builds the whole screen in onCreate: a vertical column of labelled text views for the elements
 * the config names, with the WebView inside a RefreshLayout taking the free height. Page progress
 * feeds the loader LiveData that refresh requests observe. A Compose composition driven by hand
 * renders the refresh toggle and the busy indicator, with frames posted to the main thread. onStop
 * saves the page state, onRestart launches a refresh task, and onDestroy tears the composition
 * down.
 */
package com.web2native;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.runtime.BroadcastFrameClock;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.node.UiApplier;
import androidx.compose.ui.platform.GlobalSnapshotManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import app.activity.BaseActivity;
import app.bridge.BridgeHost;
import app.bridge.InitialLoadAction;
import app.bridge.RefreshLayout;
import app.bridge.ViewModelState;
import app.config.ConfigStore;
import app.dispatch.SwitchRunnable;
import app.refresh.LifecycleRefreshTask;
import app.refresh.SettingsUtil;
import app.state.ViewModelHolder;
import app.status.Settings;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The launcher activity: the configured page in a WebView inside a RefreshLayout, with the bridge
 * as the page's JavaScript interface "Web2Native".
 */
public class MainActivity extends BaseActivity {
    public ViewModelState dataObject;
    public BridgeHost bridgeHost;
    public ViewModelHolder holder;
    public Recomposer recomposer;
    public Composition composition;
    private BroadcastFrameClock frameClock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigStore config = ConfigStore.load(this);
        // Must exist before any element call, because element reads the config through it.
        dataObject = new ViewModelState(this, config);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Views are added in call order, so the column runs header, secondary navigation and the
        // two top ads, then the web view, then the lower elements; an element the config does not
        // name is skipped.
        dataObject.header = element(root, "header", "Header");
        dataObject.secondaryNavigation = element(root, "secondaryNavigation", "Menu");
        dataObject.primaryAd = element(root, "admob", "Ad");
        dataObject.primaryMetaAd = element(root, "metaAds", "Ad");

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses dataObject.refreshLayout, which is set before loadUrl, so it is present
                // when the page finishes.
                dataObject.refreshLayout.setRefreshing(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // WebChromeClient calls this on the UI thread, which LiveData.setValue requires;
                // the loader value drives the observers that refreshOwner registers.
                dataObject.loader.liveData.setValue(progress);
                dataObject.progressState.progress.setValue(progress);
            }
        });
        bridgeHost = new BridgeHost(dataObject);
        // Added before the first loadUrl, because WebView exposes a JavaScript interface only to
        // pages loaded after it is added.
        webView.addJavascriptInterface(bridgeHost, "Web2Native");
        dataObject.webView = webView;
        RefreshLayout refreshLayout = new RefreshLayout(this);
        refreshLayout.addView(webView);
        dataObject.refreshLayout = refreshLayout;
        // Height 0 with weight 1 gives the refresh layout all the height the other views leave.
        root.addView(refreshLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        dataObject.secondaryAd = element(root, "admob", "Ad");
        dataObject.secondaryMetaAd = element(root, "metaAds", "Ad");
        dataObject.floatingButton = element(root, "floatingButton", "+");
        dataObject.floatingActionMenu = element(root, "floatingActionMenu", "Actions");
        dataObject.connect = element(root, "connect", "Chat");
        dataObject.bottomNavigation = element(root, "bottomNavigation", "Navigation");
        dataObject.advancedBottomNavigation = element(root, "advancedBottomNavigation", "Navigation");
        setContentView(root);
        webView.loadUrl(config.url);

        // Coroutines launched in this scope are cancelled when the activity is destroyed.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        holder = new ViewModelHolder(dataObject);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitialLoadAction(holder, scope, null));
        // With no pullToRefresh section, the toggle receives null settings.
        startComposition(scope, config.pullToRefresh == null ? null : config.pullToRefresh.settings);
    }

    /** A stand-in view for the element that the config names key, or null when it names none. */
    private View element(LinearLayout root, String key, String label) {
        // Only whether the key is present counts; its value is not read, and the view shows a
        // fixed label.
        if (!dataObject.config().json.has(key)) {
            return null;
        }
        TextView view = new TextView(this);
        view.setText(label);
        root.addView(view);
        return view;
    }

    /** Composes the state the activity holds: the refresh toggle and the bridge's busy indicator. */
    private void startComposition(LifecycleCoroutineScope scope, Settings refreshSettings) {
        // Starts the global snapshot observer, so state writes schedule recomposition.
        GlobalSnapshotManager.ensureStarted();
        Handler main = new Handler(Looper.getMainLooper());
        // The clock calls this lambda when a frame is awaited; it posts sendFrame to the main
        // looper, so each requested frame is delivered on the main thread stamped with the current
        // nanoTime.
        frameClock = new BroadcastFrameClock(() -> {
            main.post(() -> frameClock.sendFrame(System.nanoTime()));
            return Unit.INSTANCE;
        });
        recomposer = new Recomposer(Dispatchers.getMain());
        // runRecomposeAndApplyChanges needs a frame clock in its coroutine context, so frameClock
        // is passed as the launch context; the loop ends when the scope ends or recomposer.cancel
        // is called.
        BuildersKt.launch(scope, frameClock, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> recomposer.runRecomposeAndApplyChanges(continuation));
        composition = CompositionKt.Composition(new UiApplier(dataObject), recomposer);
        // Children get changed 0, so each runs only when its own arguments changed.
        composition.setContent((composer, changed) -> {
            SettingsUtil.refreshToggle(dataObject, refreshSettings, composer, 0);
            bridgeHost.handler.busyIndicator(this, composer, 0);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onStop() {
        // Leaving the foreground hands the page to the background service, when configured.
        Bundle bundle = new Bundle();
        // The bundle is filled before the runnable runs, and the runnable runs synchronously on
        // this thread.
        dataObject.webView.saveState(bundle);
        new SwitchRunnable(1, this, bundle).run();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Launched in the activity's lifecycle scope on every return from the stopped state.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifecycleRefreshTask(this, dataObject, null));
    }

    @Override
    protected void onDestroy() {
        // Relies on onCreate having finished; the composition is disposed while its recomposer
        // still exists, and then the recomposer's loop is cancelled.
        composition.dispose();
        recomposer.cancel();
        super.onDestroy();
    }
}
