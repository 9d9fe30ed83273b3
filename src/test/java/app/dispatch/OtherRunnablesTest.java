/*
 * Covers the smaller dispatch jobs. A scheduler and a task host hand work to a supplied executor.
 * A coroutine dispatcher is backed by a scheduled executor. A cache is restored from a
 * LongSparseArray, and a loaded font reaches its callback through a handler. Layout params are
 * built from XML attributes or copied from other params. Executors are plain lists where possible,
 * so the test decides when queued work runs, and the shared seen list records what each piece
 * delivered.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.ViewGroup;
import app.activity.ActivityCallback;
import app.async.TaskDispatcher;
import app.cache.Cache;
import app.fonts.FontCallback;
import app.host.TaskHost;
import app.layout.ExtendedLayoutParams;
import app.scheduler.Scheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherRunnablesTest {
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void schedulerAndHostRunTheirWorkOnTheirExecutors() {
        List<Runnable> queued = new ArrayList<>();
        // schedule queues the task on the given executor instead of running it.
        new Scheduler(queued::add).schedule(() -> seen.add("task"));
        TaskHost host = new TaskHost(queued::add);
        // Case 7 with a host and a callback queues work on the host's executor that passes the
        // host itself to the callback.
        new SwitchRunnable(7, host, (ActivityCallback) seen::add).run();
        assertTrue(seen.isEmpty());
        // Running the queue in order yields the scheduled task first, then the host.
        queued.forEach(Runnable::run);
        assertEquals(List.of("task", host), seen);
    }

    @Test
    public void delayResumesOnDispatcher() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        long start = System.nanoTime();
        // runBlocking on TaskDispatcher waits out a 50 ms delay. The 50_000_000 ns check shows the
        // resume came only after the delay.
        BuildersKt.runBlocking(new TaskDispatcher(executor), (scope, continuation) -> DelayKt.delay(50, continuation));
        assertTrue(System.nanoTime() - start >= 50_000_000L);
        executor.shutdown();
    }

    @Test
    public void cacheRestoredAndFontHandedOn() {
        LongSparseArray<Object> saved = new LongSparseArray<>();
        saved.put(3, "three");
        saved.put(9, "nine");
        Cache cache = new Cache();
        // Case 12 copies every key and value of the sparse array into cache entries, so two keys
        // give two entries.
        new SwitchRunnable(12, cache, saved).run();
        assertEquals("nine", cache.entries.get(9));
        assertEquals(2, cache.entries.size());

        new FontCallback() {
            public void onFontLoaded(Typeface typeface) {
                seen.add(typeface);
            }
        }.callbackSuccessAsync(Typeface.MONOSPACE, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Typeface.MONOSPACE), seen);
    }

    @Test
    public void layoutParamsFromAttributesAndCopies() {
        ExtendedLayoutParams fromXml = new ExtendedLayoutParams(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "20px").addAttribute(android.R.attr.layout_height, "match_parent").build());
        assertEquals(20, fromXml.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, fromXml.height);
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(5, 6);
        margins.leftMargin = 4;
        // Copying from MarginLayoutParams keeps the left margin of 4.
        ExtendedLayoutParams copy = new ExtendedLayoutParams(margins);
        copy.dirty = true;
        copy.bounds.set(1, 1, 2, 2);
        assertEquals(4, copy.leftMargin);
        // Copying from another ExtendedLayoutParams keeps width 5 and height 6, but leftMargin
        // becomes 0 and includeEdges is true. The source's dirty flag and bounds are not carried
        // over.
        ExtendedLayoutParams again = new ExtendedLayoutParams(copy);
        assertEquals(List.of(5, 6, 0, true, false, true), List.of(again.width, again.height, again.leftMargin,
                again.includeEdges, again.dirty, again.bounds.isEmpty()));
    }
}
