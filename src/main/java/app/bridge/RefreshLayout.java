/*
 * Pull-to-refresh container. It intercepts a downward drag only while the child is at its top, and
 * fires the listener once the finger lifts far enough below where it went down. refreshing then
 * stays set, blocking further pulls, until setRefreshing(false) is called.
 */
package app.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the web view and refreshes it when pulled down while the web view is at its top.
 */
public final class RefreshLayout extends FrameLayout {
    /** Distance, in pixels, that a pull must travel before it refreshes. */
    public static final int PULL_DISTANCE = 150;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnChildScrollUpCallback {
        boolean canChildScrollUp(RefreshLayout parent, View child);
    }

    private OnRefreshListener listener;
    private OnChildScrollUpCallback childScrollUpCallback;
    private boolean refreshing;
    /**
     * NaN means no pull is being tracked. It is set on ACTION_DOWN and cleared whenever a pull
     * ends or cannot start.
     */
    private float downY = Float.NaN;

    public RefreshLayout(Context context) {
        super(context);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanChildScrollUpCallback(OnChildScrollUpCallback callback) {
        this.childScrollUpCallback = callback;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * A registered callback replaces the default check. Otherwise canScrollVertically(-1) asks
     * whether the child can still scroll toward its top.
     */
    private boolean canChildScrollUp() {
        View child = getChildAt(0);
        if (childScrollUpCallback != null) {
            return childScrollUpCallback.canChildScrollUp(this, child);
        }
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            downY = Float.NaN;
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        // With no recorded ACTION_DOWN, downY is NaN and the difference is never positive, so
        // nothing is intercepted.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing || Float.isNaN(downY)) {
            return false;
        }
        int action = event.getActionMasked();
        // For a down at y 200, an up at 360 has travelled 160 and refreshes, while an up at 300
        // has travelled 100 and only resets.
        if (action == MotionEvent.ACTION_UP && event.getY() - downY >= PULL_DISTANCE) {
            downY = Float.NaN;
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            downY = Float.NaN;
        }
        return true;
    }
}
