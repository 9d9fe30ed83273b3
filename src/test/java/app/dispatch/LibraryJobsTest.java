/*
 * Runs jobs that plug into library code: a traced work operation, asynchronous AudioTrack release,
 * the serial transaction executor, work tokens with constraint listeners, and the file provider.
 * SwitchRunnable takes a case number plus arguments, and its run() performs the job for that case;
 * this file reaches cases 4, 5 and 6. A recording Tracer and list-backed executors show order and
 * outcome with no background threads. The exception is audio release, which waits on a
 * ConditionVariable and on the release executor's termination.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.room.TransactionExecutor;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Operation;
import androidx.work.Tracer;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import app.bridge.TaskRunnable;
import app.media.player.PlayerEventRelay;
import app.media.player.PlayerImpl;
import app.media.render.Listener;
import app.media.render.MediaRenderer;
import app.media.render.RendererEventDispatcher;
import app.relay.RelayAction;
import app.relay.Resolver;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /**
     * Each beginSection appends "begin " plus the label and each endSection appends "end", so one
     * balanced section shows as two entries.
     */
    private final List<String> traced = new ArrayList<>();
    private final Tracer tracer = new Tracer() {
        public boolean isEnabled() {
            return true;
        }

        public void beginSection(String label) {
            traced.add("begin " + label);
        }

        public void endSection() {
            traced.add("end");
        }
    };

    /**
     * The completer goes to a TaskRunnable, which runs block inside a "prune" section and then
     * completes the future and updates state. The returned string is only the adapter's debug
     * label.
     */
    private ListenableFuture<Object> operation(Runnable block, MutableLiveData<Object> state) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            new TaskRunnable(tracer, "prune", () -> {
                block.run();
                return Unit.INSTANCE;
            }, state, completer).run();
            return "operation";
        });
    }

    @Test
    public void operationReportsOutcomeInsideTracerSection() throws Exception {
        MutableLiveData<Object> state = new MutableLiveData<>();
        // The future is already SUCCESS here, but state holds the value only after the main looper
        // is idled, so the LiveData update is posted rather than set directly.
        assertSame(Operation.SUCCESS, operation(() -> { }, state).get());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Operation.SUCCESS, state.getValue());
        assertEquals(List.of("begin prune", "end"), traced);

        IllegalStateException boom = new IllegalStateException("boom");
        // A throwing block fails the future with that same exception as its cause and leaves a
        // FAILURE state carrying it.
        ListenableFuture<Object> failed = operation(() -> {
            throw boom;
        }, state);
        assertSame(boom, assertThrows(ExecutionException.class, failed::get).getCause());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(boom, ((Operation.State.FAILURE) state.getValue()).throwable);
    }

    @Test
    public void audioTrackReleaseReachesListenerAndLastShutsExecutor() throws Exception {
        PlayerImpl player = new PlayerImpl(null);
        List<Object> events = new ArrayList<>();
        player.analytics.listeners.add((time, id, event) -> events.add(event));
        Handler handler = new Handler(Looper.getMainLooper());
        // Release events travel from Resolver through MediaRenderer and the
        // RendererEventDispatcher on handler to the player's relay, and then on to the analytics
        // listeners.
        Resolver callback = new Resolver(new MediaRenderer(new RendererEventDispatcher(handler, new PlayerEventRelay(player))));
        Listener track = new Listener(7);
        ConditionVariable released = new ConditionVariable();
        AudioTrack audioTrack = new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(44100).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build())
                .setBufferSizeInBytes(4096).build();
        // The release runs on DefaultAudioSink's static executor, and the condition opens once the
        // track has been released.
        DefaultAudioSink.releaseAudioTrackAsync(audioTrack, callback, handler, track, released);
        // The field is read straight after the call because the last pending release shuts this
        // executor down and clears the field.
        ExecutorService executor = DefaultAudioSink.releaseExecutor;
        assertTrue(released.block(5000));
        // The termination succeeding shows the executor was shut down once the pending count fell
        // back to zero.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioTrack.STATE_UNINITIALIZED, audioTrack.getState());
        // The analytics event's payload is the very Listener that was passed to the release.
        assertSame(track, ((RelayAction) events.get(0)).payload);
        assertEquals(0, DefaultAudioSink.pendingReleaseCount);
        assertNull(DefaultAudioSink.releaseExecutor);
    }

    @Test
    public void serialExecutorRunsNextCommandAlsoAfterOneThrows() {
        List<Runnable> handedOn = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        // TransactionExecutor hands commands to the wrapped executor one at a time and hands on
        // the next only when the current one ends.
        TransactionExecutor executor = new TransactionExecutor(handedOn::add);
        executor.execute(() -> {
            throw new IllegalStateException();
        });
        executor.execute(() -> ran.add("second"));
        // While the first command is outstanding, the second stays queued inside
        // TransactionExecutor.
        assertEquals(1, handedOn.size());
        // The first command throws, yet the second is still handed on afterwards, so a failing
        // command does not stall the queue.
        assertThrows(IllegalStateException.class, handedOn.get(0)::run);
        handedOn.get(1).run();
        assertEquals(List.of("second"), ran);

        executor.execute(() -> ran.add("third"));
        // With a runnable and this executor, case 4 adds "direct" at once when run. This happens
        // before the test runs the third command, which was handed on at index 2.
        new SwitchRunnable(4, (Runnable) () -> ran.add("direct"), executor).run();
        handedOn.get(2).run();
        assertEquals(List.of("second", "direct", "third"), ran);
    }

    @Test
    public void workTokenStoppedAndConstraintStateTold() {
        List<Object> seen = new ArrayList<>();
        StartStopToken token = new StartStopToken("sync");
        // Case 5 passes the token to the TimeLimiter's callback, which records it here.
        new SwitchRunnable(5, new TimeLimiter(seen::add), token).run();
        ConstraintTracker.Listener<Object> listener = seen::add;
        // Case 6 gives every listener in the list the tracker's current state. The same listener
        // appears twice, so true is recorded twice.
        new SwitchRunnable(6, List.of(listener, listener), new ConstraintTracker<>(Boolean.TRUE)).run();
        assertEquals(List.of(token, true, true), seen);
    }

    @Test
    public void fileProviderServesCacheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "note.txt");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // The provider maps a cache file to a content URI under the given authority, and reading
        // it back returns the written bytes.
        Uri uri = FileProvider.getUriForFile(context, "com.web2native.fileprovider", file);
        assertEquals("content", uri.getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
    }
}
