/*
 * Answers the page for bridge messages and backs the bridge's UI. BridgeHost stores a message's
 * callback name here and raises the shared busy flag. answerCallback then calls that JavaScript
 * function and launches a coroutine that clears the loading state. The composables read the busy
 * flag and push it into the refresh layout or a listener. downloadAndShare fetches a file, writes
 * it to the cache and opens the system share chooser.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import app.scope.ScopeLambda;
import app.status.ProgressState;
import com.web2native.MainActivity;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The bridge's page handler: the busy flag of a message with a callback, that callback,
 * the composables that show the bridge's state, and the file share.
 */
public final class WebBridgeHandler {
    public final ViewModelState state;
    public final ProgressState progressState;
    /** The page's callback for the message being handled, or null. */
    public String callback;

    public WebBridgeHandler(ViewModelState state) {
        this.state = state;
        this.progressState = state.progressState;
    }

    /** Answers the page's callback, then clears the busy flag. */
    public void answerCallback() {
        // For a callback named onDone the page runs onDone(). The field is not cleared here, so
        // calling again without a new message repeats the same callback.
        if (callback != null && state.webView() != null) {
            state.webView().evaluateJavascript(callback + "()", null);
        }
        // The lifecycle scope belongs to the activity, so the clearing coroutine is cancelled if
        // the activity is destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(state.viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ClearLoadingState(state.activity.bridgeHost, null));
    }

    /** Downloads url into the cache as name and shares it with text; mimeType null takes the server's. */
    public static void downloadAndShare(String url, MainActivity activity, String name, String text, ViewModelState state, String mimeType) {
        // This is posted before the download starts. Everything after it blocks on network and
        // file I/O, so this method must run off the UI thread.
        activity.runOnUiThread(new UiActionRunnable(activity, null, 0));
        try {
            URLConnection connection = new URL(url).openConnection();
            byte[] data;
            try (InputStream in = connection.getInputStream()) {
                data = in.readAllBytes();
            }
            String type = mimeType != null ? mimeType : connection.getContentType();
            // runBlocking waits for the cache write. A null file ends the share without a chooser.
            File file = (File) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new CacheFileWriter(activity, name, data, null));
            if (file == null) {
                return;
            }
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared in the manifest, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            // With neither mimeType nor a server Content-Type, the share is typed
            // application/octet-stream. The read flag lets the chosen app open the content URI.
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType(type != null ? type : "application/octet-stream")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (text != null) {
                send.putExtra(Intent.EXTRA_TEXT, text);
            }
            activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(send, null)));
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the page gets no sign that the share
            // failed.
            e.printStackTrace();
        }
    }

    /** Composable that shows title as the activity's title. */
    public void title(String title, Composer composer, int changed) {
        // The group key must stay unique and stable, because Compose uses it to match this group
        // across recompositions.
        composer = composer.startRestartGroup(-1915225498);
        if (ScopeLambda.execute(composer, changed, title)) {
            EffectsKt.SideEffect(() -> {
                state.activity.setTitle(title);
                return Unit.INSTANCE;
            }, composer, 0);
        }
        // A non-null scope means the body read state. Registering DispatchFunction lets Compose
        // call this method again with the same arguments.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchFunction(this, title, changed, 0));
        }
    }

    /** Composable busy indicator: the refresh layout spins while the busy flag is on. */
    public void busyIndicator(Context context, Composer composer, int changed) {
        composer = composer.startRestartGroup(1040316546);
        if (ScopeLambda.execute(composer, changed, context)) {
            // Reading busy here, during composition rather than inside the effect, subscribes this
            // group. Each change of the flag then recomposes it and applies setRefreshing again.
            boolean busy = progressState.busy.getValue();
            EffectsKt.SideEffect(() -> {
                if (state.refreshLayout != null) {
                    state.refreshLayout.setRefreshing(busy);
                }
                return Unit.INSTANCE;
            }, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchFunction(this, context, changed, 1));
        }
    }

    /** Composable that hands the busy flag to onBusy each time it changes. */
    public void busyListener(Function1 onBusy, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1262312939);
        if (ScopeLambda.execute(composer, changed, onBusy)) {
            Boolean busy = progressState.busy.getValue();
            EffectsKt.SideEffect(() -> {
                onBusy.invoke(busy);
                return Unit.INSTANCE;
            }, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchFunction(this, onBusy, changed, 2));
        }
    }
}
