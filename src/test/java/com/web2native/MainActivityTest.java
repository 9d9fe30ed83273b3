/*
 * Drives MainActivity through Robolectric's create, start and resume, drains the main looper,
 * prints the loaded URL and the view tree, and then checks three things: the WebView's page, its
 * JavaScript bridge and its place in the refresh layout.
 */
package com.web2native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the app and prints what it shows. */
    @Test
    public void startsWithConfiguredPageAndBridge() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs the work posted to the main thread during setup, so anything queued there is done
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView webView = shadowOf(activity.dataObject.webView());
        System.out.println("MainActivity shows " + webView.getLastLoadedUrl());
        print((View) activity.findViewById(android.R.id.content), "");
        assertEquals("https://example.com/", webView.getLastLoadedUrl());
        // Requires the very object registered under Web2Native, not merely an equal one.
        assertSame(activity.bridgeHost, webView.getJavascriptInterface("Web2Native"));
        assertSame(activity.dataObject.webView(), activity.dataObject.refreshLayout.getChildAt(0));
        assertTrue(activity.dataObject.refreshLayout.isEnabled());
        assertNotNull(activity.dataObject.header);
    }

    private static void print(View view, String indent) {
        // Only TextViews, Buttons among them, print their text in quotes; other views print just
        // their class name.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level down adds two spaces, so the output shows the nesting depth first.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
