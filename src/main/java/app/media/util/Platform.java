package app.media.util;

import android.os.Build;

public final class Platform {
    /** The device's API level. */
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
