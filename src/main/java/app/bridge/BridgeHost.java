/*
 * Receives JSON messages from the page through a JavascriptInterface, which WebView calls off the
 * UI thread, and posts each parsed message to the UI thread. handleMessage routes a message by its
 * action field to a hide, share, toast, bar colour or chat step. A message that carries a callback
 * name also stores that name on the shared WebBridgeHandler and raises its busy flag, so the page
 * can be answered later.
 */
package app.bridge;

import android.webkit.JavascriptInterface;
import app.dispatch.SwitchRunnable;
import com.web2native.MainActivity;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's JavaScript interface: each message is a JSON object whose action says what the page
 * asks of the app (see README).
 */
public final class BridgeHost {
    public final ViewModelState state;
    public final MainActivity activity;
    public final WebBridgeHandler handler;
    /**
     * The executor has one thread, so shares download one at a time in the order they arrive.
     */
    private final ExecutorService downloads = Executors.newSingleThreadExecutor();

    public BridgeHost(ViewModelState state) {
        this.state = state;
        this.activity = state.activity;
        this.handler = new WebBridgeHandler(state);
    }

    /** Called by the page; the message is handled on the UI thread. */
    @JavascriptInterface
    public void postMessage(String message) throws JSONException {
        // A malformed message throws JSONException here, before anything is posted.
        JSONObject json = new JSONObject(message);
        activity.runOnUiThread(new JsonCallbackRunnable(this, json, json.has("callback") ? 1 : 0));
    }

    /** Handles one message of the page. */
    public void handleMessage(JSONObject json) {
        // This runs before the switch, so even an unknown action leaves the callback stored and
        // the busy flag on.
        if (json.has("callback")) {
            handler.callback = json.optString("callback");
            handler.progressState.busy.setValue(Boolean.TRUE);
        }
        switch (json.optString("action")) {
            case "hide":
                new SwitchRunnable(2, this, json.optJSONArray("elements")).run();
                break;
            case "share":
                // optString with a null fallback gives null when "text" is absent, and fileName
                // defaults to "shared".
                downloads.execute(new TaskRunnable(json.optString("url"), activity, json.optString("fileName", "shared"),
                        json.optString("text", null), state));
                break;
            case "toast":
                activity.runOnUiThread(new UiActionRunnable(activity, json.optString("text", null), 0));
                break;
            case "navigationBarColor":
                activity.runOnUiThread(new UiActionRunnable(activity, json.optString("color"), 1));
                break;
            case "openChat":
                new SwitchRunnable(20, state, json.optString("channelUrl")).run();
                break;
            default:
        }
    }
}
