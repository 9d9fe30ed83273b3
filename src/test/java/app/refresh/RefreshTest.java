/*
 * Checks pull-to-refresh, the deferred refresh after returning to the foreground, and a group of
 * composables driven through one composition. Each test first reports the initial page as
 * finished. It then simulates gestures on the refresh layout or changes shared state, idling the
 * main looper so posted work runs before reloads are counted on the shadow web view. SettingsUtil
 * holds static refresh state, refreshPending and lastRefreshTime, which the second test sets and
 * reads directly.
 */
package app.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.UiApplier;
import app.bridge.ComposableWrapper;
import app.bridge.RefreshLayout;
import app.bridge.ViewModelState;
import app.items.ItemListHelper;
import app.items.ListItem;
import app.list.ListUtil;
import app.store.StoreUtil;
import app.theme.ThemeUtil;
import com.web2native.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final ViewModelState state = activity.dataObject;
    private final ShadowWebView webView = shadowOf(state.webView());

    {
        // The instance initializer runs before each test, so every test starts with the first page
        // reported as finished.
        webView.getWebViewClient().onPageFinished(state.webView(), "https://example.com/");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends down, a move to half the distance, and up at the full distance, all with the same
     * timestamp, then idles. The distance in pixels decides whether the layout triggers.
     */
    private void pull(float distance) {
        RefreshLayout layout = state.refreshLayout;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10 + distance / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
        idle();
    }

    @Test
    public void toggleDecidesWhetherPullRefreshes() {
        int reloads = webView.getReloadInvocations();
        // A 300 px pull reloads once and leaves the indicator off afterwards, while a 40 px pull
        // is too short to reload.
        pull(300);
        assertEquals(reloads + 1, webView.getReloadInvocations());
        assertFalse(state.refreshLayout.isRefreshing());
        pull(40);
        assertEquals(reloads + 1, webView.getReloadInvocations());

        // Turning refreshEnabled off disables the layout, so even a long pull does not reload.
        state.refreshEnabled.setValue(false);
        idle();
        assertFalse(state.refreshLayout.isEnabled());
        pull(300);
        assertEquals(reloads + 1, webView.getReloadInvocations());

        state.refreshEnabled.setValue(true);
        idle();
        assertTrue(state.refreshLayout.isEnabled());
        // Turning it back on reloads once without any gesture.
        assertEquals(reloads + 2, webView.getReloadInvocations());
    }

    @Test
    public void pendingRefreshWaitsForProgressAndDelay() {
        // Going through the background and back to the foreground leaves refreshPending set.
        controller.pause().stop().restart().start().resume();
        idle();
        int reloads = webView.getReloadInvocations();
        // Setting lastRefreshTime to 0 puts the last refresh far enough back that the delay does
        // not block this refresh.
        SettingsUtil.lastRefreshTime = 0;
        assertTrue(SettingsUtil.refreshPending);
        // A pending refresh waits for the loader to reach 100, so 60 does not reload but 100 does,
        // and that clears the pending flag.
        state.loader.liveData.setValue(60);
        assertEquals(reloads, webView.getReloadInvocations());
        state.loader.liveData.setValue(100);
        assertEquals(reloads + 1, webView.getReloadInvocations());
        assertFalse(SettingsUtil.refreshPending);

        // Right after a refresh, refreshOwner does not reload at once; it reloads only after
        // REFRESH_DELAY_MS of looper time has passed.
        SettingsUtil.refreshOwner(state);
        assertEquals(reloads + 1, webView.getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SettingsUtil.REFRESH_DELAY_MS));
        assertEquals(reloads + 2, webView.getReloadInvocations());
        assertFalse(SettingsUtil.refreshPending);
    }

    @Test
    public void groupsRecomposeWithNewArguments() {
        MutableState<Integer> round = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        List<Object> shownItems = new ArrayList<>();
        List<Object> synced = new ArrayList<>();
        List<Object> busy = new ArrayList<>();
        // The composition runs on the activity's recomposer with a UiApplier whose root is null.
        Composition composition = CompositionKt.Composition(new UiApplier(null), activity.recomposer);
        // The lambda reads round, so setting round to 1 recomposes the whole group with r equal to
        // 1.
        composition.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            int r = round.getValue();
            List<Object> items = List.of(new ListItem("a" + r), new ListItem("b" + r));
            ItemListHelper.renderList(items, item -> shownItems.add(((ListItem) item).value), composer, 0);
            ListUtil.showItems(items, synced, composer, 0);
            ThemeUtil.headerColor(state, r == 0 ? "#112233" : "#445566", composer, 0);
            activity.bridgeHost.handler.title("Page " + r, composer, 0);
            activity.bridgeHost.handler.busyListener(value -> busy.add(value), composer, 0);
            SettingsUtil.itemList(List.of("x", "y" + r), r, composer, 0);
            StoreUtil.sectionItems(state.config().bottomNavigation, state.config(), composer, 0);
            SettingsUtil.settingsRow(state, Modifier.Companion, composer, 0);
            new ComposableWrapper().renderContent(r, composer);
            return Unit.INSTANCE;
        }));
        round.setValue(1);
        idle();
        // renderList calls its action for every item in each composition, so both rounds appear,
        // while showItems keeps only the latest items.
        assertEquals(List.of("a0", "b0", "a1", "b1"), shownItems);
        assertEquals(List.of("a1", "b1"), synced.stream().map(i -> ((ListItem) i).value).toList());
        // The header background takes the colour passed in the latest composition.
        assertEquals(0xFF445566, ((ColorDrawable) state.header.getBackground()).getColor());
        assertEquals("Page 1", activity.getTitle());

        activity.bridgeHost.handler.progressState.busy.setValue(true);
        idle();
        // busyListener received false in both compositions, then true after busy was set. Setting
        // busy also turns the refreshing indicator on.
        assertEquals(List.of(false, false, true), busy);
        assertTrue(state.refreshLayout.isRefreshing());
        // Disposing stops the composition from reacting to later state changes.
        composition.dispose();
    }
}
