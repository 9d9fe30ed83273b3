/*
 * Refresh handling and the settings composables. refreshOwner records a pending request and
 * observes page-load progress through a RefreshDelayFunction; DelayedRefreshAction clears the flag
 * before calling startRefresh, and refreshNow stamps lastRefreshTime. The composables share one
 * pattern: open a restart group, run the body only when ScopeLambda.execute allows it, close the
 * group, and register a function that recomposition calls to restart the group.
 */
package app.refresh;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LiveData;
import app.bridge.DispatchFunction;
import app.bridge.LiveDataObserver;
import app.bridge.RefreshLayout;
import app.bridge.ViewModelState;
import app.items.ItemListHelper;
import app.items.ListItem;
import app.scope.ScopeLambda;
import app.settings.SettingsData;
import app.status.Settings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;

/**
 * The refresh rules of the web view and the composables of the settings.
 */
public final class SettingsUtil {
    /** Load progress from which a pending refresh may run. */
    public static final int REFRESH_THRESHOLD = 100;
    /** Least time between two refreshes. */
    public static final long REFRESH_DELAY_MS = 2000;

    /** A refresh was asked for and has not run yet. */
    public static boolean refreshPending;
    /** When the last refresh ran, in wall-clock milliseconds. */
    public static long lastRefreshTime;

    private SettingsUtil() {
    }

    /** Shows the refresh indicator and reloads the web view. */
    public static void startRefresh(ViewModelState owner) {
        // The indicator is shown only when a layout exists; refreshNow reloads either way.
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(true);
        }
        refreshNow(owner);
    }

    /**
     * Asks for a refresh: it runs once the page has loaded to the threshold and the delay since the
     * last refresh has passed.
     */
    public static void refreshOwner(ViewModelState owner) {
        // Set before observing, because LiveData may call a new observer at once with the latest
        // progress, and that call must already see the request.
        refreshPending = true;
        LiveData<Integer> loads = owner.loader.liveData;
        // The observer is bound to owner.viewModel's lifecycle and removed when that lifecycle is
        // destroyed; each call registers another observer.
        loads.observe(owner.viewModel, new LiveDataObserver(new RefreshDelayFunction(REFRESH_THRESHOLD, REFRESH_DELAY_MS, owner), 1));
    }

    /** Reloads the web view at once. */
    public static void refreshNow(ViewModelState owner) {
        // Stamped before the null check, so lastRefreshTime moves even when there is no web view
        // to reload.
        lastRefreshTime = System.currentTimeMillis();
        if (owner.webView() != null) {
            owner.webView().reload();
        }
    }

    /** The refresh toggle: its effects make the refresh layout follow the enabled state. */
    public static void refreshToggle(ViewModelState owner, Settings settings, Composer composer, int changed) {
        // Each composable has its own fixed group key, and every startRestartGroup must be matched
        // by endRestartGroup, including when the body is skipped.
        composer = composer.startRestartGroup(-419310593);
        if (ScopeLambda.execute(composer, changed, owner, settings)) {
            Boolean enabled = owner.refreshEnabled.getValue();
            // Both effects are keyed on settings and the enabled value, so Compose cancels and
            // relaunches them whenever either one changes.
            EffectsKt.LaunchedEffect(settings, enabled, new RefreshStateUpdater(owner, owner.refreshEnabled, null), composer, 0);
            EffectsKt.LaunchedEffect(settings, enabled, new ConditionalRefreshAction(owner, owner.refreshEnabled, null), composer, 0);
        }
        // Non-null only when the group can be restarted on its own; recomposition then calls the
        // registered function.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchFunction(owner, settings, changed, 5));
        }
    }

    /** A list of items, the selected one first. */
    public static void itemList(List items, Integer selected, Composer composer, int changed) {
        composer = composer.startRestartGroup(1669519359);
        if (ScopeLambda.execute(composer, changed, items, selected)) {
            List<ListItem> listItems = new ArrayList<>();
            for (Object item : items) {
                listItems.add(new ListItem(item));
            }
            // Index 0 is already first, and null or out-of-range values keep the original order;
            // for example, [a, b, c] with selected 2 becomes [c, b, a], because this is a swap and
            // not a move.
            if (selected != null && selected > 0 && selected < listItems.size()) {
                Collections.swap(listItems, 0, selected);
            }
            // Items are rendered with a click handler that does nothing.
            ItemListHelper.renderList(listItems, item -> Unit.INSTANCE, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchFunction(items, selected, changed, 6));
        }
    }

    /** A row of the settings items. */
    public static void settingsRow(ViewModelState owner, Modifier modifier, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1783105390);
        if (ScopeLambda.execute(composer, changed, owner, modifier)) {
            SettingsData data = owner.settings();
            // A null settings object, null content items or a null list all give null, and the
            // loop then runs zero times.
            List items = data == null || data.content.items == null ? null : data.content.items.list;
            for (int index = 0; items != null && index < items.size(); index++) {
                // Each item is its own restart group and gets changed 0, so it runs again only
                // when owner, index or modifier changed.
                settingsItem(owner, index, modifier, composer, 0);
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ForwardingFunction(owner, modifier, changed, 0));
        }
    }

    /** The settings item at index. */
    public static void settingsItem(ViewModelState owner, int index, Modifier modifier, Composer composer, int changed) {
        composer = composer.startRestartGroup(578311094);
        if (ScopeLambda.execute(composer, changed, owner, index, modifier)) {
            // Reads the list again, so owner.settings() must still have an entry at index;
            // String.valueOf turns a null entry into "null".
            settingsText(String.valueOf(owner.settings().content.items.list.get(index)), owner, 1f, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ParamForwarder(owner, index, modifier, changed));
        }
    }

    /** The text of a settings item; with no renderer in the build, nothing is drawn. */
    public static void settingsText(String tag, ViewModelState owner, float scale, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1512839874);
        // The result is not needed here: the call records the arguments and skips the group when
        // they are unchanged.
        ScopeLambda.execute(composer, changed, tag, owner, scale);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SwitchForwarder(tag, owner, scale, changed, 0));
        }
    }
}
