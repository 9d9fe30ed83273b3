/*
 * Sends JSON messages to the activity's bridge host and checks the results in views, window
 * colour, toasts, started intents and script evaluated in the web view. Each test starts from a
 * new, fully set-up MainActivity and reads its shared ViewModelState through dataObject. After
 * every message the main looper is drained so that work posted by the host has run before anything
 * is asserted. The cases are: hiding elements and the hidden-element record, a single
 * background-service start on leaving the foreground, toasts and navigation bar colour, callbacks
 * with the busy flag, and sharing a file fetched from a local HTTP server.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;
import com.sun.net.httpserver.HttpServer;
import com.web2native.MainActivity;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Calls the page's interface as a page would, and looks at what the app did. */
@RunWith(RobolectricTestRunner.class)
public class BridgeHostTest {
    /**
     * setup() runs create, start and resume, so the activity and its state are live before any
     * test method body runs.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final ViewModelState state = activity.dataObject;

    /**
     * Idling the main looper after postMessage runs whatever the host posted there, so the
     * assertions after send see every effect of the message.
     */
    private void send(String json) throws Exception {
        activity.bridgeHost.postMessage(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hidesConfiguredElementsAndRecordsNames() throws Exception {
        // Matching ignores case, since "Header" hides header. One name can hide several views,
        // since "admob" hides both ad views. An unknown name such as "nonsense" is still recorded
        // but changes no view.
        send("{\"action\":\"hide\",\"elements\":[\"Header\",\"admob\",\"bottom_navigation\",\"nonsense\"]}");
        assertEquals(View.GONE, state.header.getVisibility());
        assertEquals(View.GONE, state.primaryAd.getVisibility());
        assertEquals(View.GONE, state.secondaryAd.getVisibility());
        assertEquals(View.GONE, state.bottomNavigation.getVisibility());
        assertFalse(state.bottomNavigationVisible);
        // Views whose names were not sent stay visible.
        assertEquals(View.VISIBLE, state.connect.getVisibility());
        assertEquals(View.VISIBLE, state.floatingActionMenu.getVisibility());
        // This is the list object itself, not a snapshot, so later assertions see entries that
        // later messages add.
        List<Map<String, String>> hidden = state.hiddenElements;
        // The first entry of a message holds the page URL. The lowercased names follow in the
        // order sent, so four names fill entries 1 to 4.
        assertEquals("https://example.com/", hidden.get(0).get("url"));
        assertEquals(List.of("header", "admob", "bottom_navigation", "nonsense"), hidden.subList(1, 5).stream().map(m -> m.get("hide")).toList());

        // "HEADER" repeats, in another case, a name that was hidden earlier.
        send("{\"action\":\"hide\",\"elements\":[\"metads\",\"connect\",\"HEADER\"]}");
        assertEquals(View.GONE, state.primaryMetaAd.getVisibility());
        assertEquals(View.GONE, state.connect.getVisibility());
        // After the second message the earlier URL entry and the earlier "header" are gone. A new
        // URL entry follows "nonsense" and reads as null because it has no "hide" key. The three
        // new names come after it, so seven entries remain.
        assertEquals(Arrays.asList("admob", "bottom_navigation", "nonsense", null, "metads", "connect", "header"), hidden.stream().map(m -> m.get("hide")).toList());
        // An empty elements array adds nothing, not even a URL entry, so the size stays at seven.
        send("{\"action\":\"hide\",\"elements\":[]}");
        assertEquals(7, hidden.size());
    }

    @Test
    public void startsBackgroundServiceOnceWhenLeavingForeground() {
        // Pausing and stopping moves the activity to the background, and that is what starts the
        // service.
        controller.pause().stop();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals("start_web_view_service", service.getAction());
        assertEquals(BridgeService.class.getName(), service.getComponent().getClassName());
        assertEquals("https://example.com/", service.getStringExtra("url"));
        // The flag blocks a second start: after restart and another stop, no further service
        // intent is queued.
        assertTrue(state.webViewServiceStarted);
        controller.restart().resume().pause().stop();
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void toastColourAndChatMessages() throws Exception {
        send("{\"action\":\"toast\",\"text\":\"Saved\"}");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        send("{\"action\":\"navigationBarColor\",\"color\":\"#FF0000\"}");
        // An unparseable colour is ignored and the earlier red stays. 0xFFFF0000 is #FF0000 with
        // full alpha.
        send("{\"action\":\"navigationBarColor\",\"color\":\"not a colour\"}");
        assertEquals(0xFFFF0000, activity.getWindow().getNavigationBarColor());
        // An openChat message carrying only a channel URL starts no activity.
        send("{\"action\":\"openChat\",\"channelUrl\":\"channel-1\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void callbackIsAnsweredAndBusyFlagCleared() throws Exception {
        // When a callback name is given, the host evaluates it in the web view as a call with no
        // arguments after the action is handled. The handler's busy flag ends up false.
        send("{\"action\":\"toast\",\"text\":\"Hi\",\"callback\":\"done\"}");
        assertEquals("done()", shadowOf(state.webView()).getLastEvaluatedJavascript());
        assertFalse(activity.bridgeHost.handler.progressState.busy.getValue());
    }

    @Test
    public void sharesDownloadedFile() throws Exception {
        byte[] body = "report body".getBytes();
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report.txt", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            send("{\"action\":\"share\",\"url\":\"http://127.0.0.1:" + server.getAddress().getPort()
                    + "/report.txt\",\"fileName\":\"report.txt\",\"text\":\"Look\"}");
            // The download finishes off the main thread. The loop therefore polls up to 100 times
            // at 20 ms, about two seconds in all, and idles the looper each round until the
            // chooser intent is started.
            Intent chooser = null;
            for (int i = 0; i < 100 && chooser == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                chooser = shadowOf(activity).getNextStartedActivity();
            }
            // This toast is shown as soon as the share begins, before the file arrives.
            assertEquals("Please wait, downloading file to share..", ShadowToast.getTextOfLatestToast());
            // The chooser wraps the real send intent in EXTRA_INTENT. Its type matches the
            // server's Content-Type header.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            assertEquals("text/plain", send.getType());
            assertEquals("Look", send.getStringExtra(Intent.EXTRA_TEXT));
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
            // The stream extra is a content URI that reads back through the resolver to exactly
            // the served bytes.
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                assertArrayEquals(body, in.readAllBytes());
            }
            // The download is saved in the cache directory under the fileName given in the
            // message.
            assertTrue(new File(activity.getCacheDir(), "report.txt").exists());
        } finally {
            // Stopping with delay 0 closes the server at once, and the finally block does this
            // even when an assertion fails.
            server.stop(0);
        }
    }
}
