/*
 * Font-load callback. callbackSuccessAsync posts a SwitchRunnable of kind 19, carrying this
 * callback and the typeface, to the handler and returns at once.
 */
package app.fonts;

import android.graphics.Typeface;
import android.os.Handler;
import app.dispatch.SwitchRunnable;

/** Told when a font has loaded, on the handler given. */
public abstract class FontCallback {
    public abstract void onFontLoaded(Typeface typeface);

    public final void callbackSuccessAsync(Typeface typeface, Handler handler) {
        handler.post(new SwitchRunnable(19, this, typeface));
    }
}
