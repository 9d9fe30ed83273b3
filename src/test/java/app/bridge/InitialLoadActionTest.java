/*
 * Checks two things about the initial-load action. First, web view progress must reach the
 * ViewModelHolder. Second, the loader observer must be attached only when the config's settings
 * list has items. launchWith builds a new state and holder from a JSON config and runs the action
 * body directly. It then pushes 40 into the loader and 70 into progress, so the holder's loaded
 * and progress fields show which observers exist.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.LifecycleOwnerKt;
import app.config.ConfigStore;
import app.state.ViewModelHolder;
import com.web2native.MainActivity;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitialLoadActionTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void webViewProgressReachesHolder() {
        // Reporting 55 through the chrome client sets both loaded and progress on the activity's
        // holder.
        shadowOf(activity.dataObject.webView()).getWebChromeClient().onProgressChanged(activity.dataObject.webView(), 55);
        assertEquals(Integer.valueOf(55), activity.holder.loaded);
        assertEquals(Integer.valueOf(55), activity.holder.progress);
    }

    private ViewModelHolder launchWith(String config) throws Exception {
        ViewModelState state = new ViewModelState(activity, new ConfigStore(new JSONObject(config)));
        ViewModelHolder holder = new ViewModelHolder(state);
        // invokeSuspend runs the action body synchronously, with Unit as the resume value and no
        // completion continuation.
        new InitialLoadAction(holder, LifecycleOwnerKt.getLifecycleScope(activity), null).invokeSuspend(Unit.INSTANCE);
        state.loader.liveData.setValue(40);
        state.progressState.progress.setValue(70);
        return holder;
    }

    @Test
    public void loadObserverOnlyWithSettingsItems() throws Exception {
        // Only a non-empty items array leads to loaded being 40. An empty array, a missing items
        // key or a missing settings object leaves loaded null, while progress still receives 70.
        assertEquals(Integer.valueOf(40), launchWith("{\"settings\":{\"items\":[\"Dark mode\"]}}").loaded);
        ViewModelHolder[] without = {launchWith("{\"settings\":{\"items\":[]}}"), launchWith("{\"settings\":{}}"), launchWith("{}")};
        for (ViewModelHolder holder : without) {
            assertNull(holder.loaded);
            assertEquals(Integer.valueOf(70), holder.progress);
        }
    }

    @Test
    public void flagContinuationGivesBackItsBoolean() {
        // Case 2 of FlagContinuation returns the boolean it was given, unchanged.
        assertEquals(Boolean.TRUE, new FlagContinuation(2, null).invoke(true, null));
        assertEquals(Boolean.FALSE, new FlagContinuation(2, null).invoke(false, null));
    }
}
