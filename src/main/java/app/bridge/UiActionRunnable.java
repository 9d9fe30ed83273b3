/*
 * Performs one of two UI actions on the stored activity. Mode 0 shows a short toast with text, or
 * with a fixed message when text is null. Any other mode parses text as a color and sets it as the
 * window's navigation bar color.
 */
package app.bridge;

import android.graphics.Color;
import android.widget.Toast;

import com.web2native.MainActivity;

public final class UiActionRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final String text;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                String message = this.text;
                if (message == null) {
                    message = "Please wait, downloading file to share..";
                }
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as "#12". The catch prints the exception and leaves the bar color
                // unchanged.
                try {
                    this.activity.getWindow().setNavigationBarColor(
                            Color.parseColor(this.text)
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public UiActionRunnable(MainActivity activity, String text, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }
}
