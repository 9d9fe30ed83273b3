/*
 * Margin layout parameters that carry extra per-child state: a bounds rectangle, dirty and
 * includeEdges flags, and a layoutInfo reference. Each constructor hands its argument to the
 * matching MarginLayoutParams constructor and then applies the same defaults: a new empty Rect,
 * includeEdges true, dirty false, and layoutInfo left null.
 */
package app.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect bounds;
    public boolean dirty;
    public boolean includeEdges;
    public LayoutInfo layoutInfo;

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.bounds = new Rect();
        this.includeEdges = true;
        this.dirty = false;
    }

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
        this.bounds = new Rect();
        this.includeEdges = true;
        this.dirty = false;
    }

    /**
     * This copies only what the superclass copies, so the source's bounds, flags and layoutInfo
     * are not carried over and the copy starts from the defaults.
     */
    public ExtendedLayoutParams(ExtendedLayoutParams extendedLayoutParams) {
        super((ViewGroup.LayoutParams) extendedLayoutParams);
        this.bounds = new Rect();
        this.includeEdges = true;
        this.dirty = false;
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.bounds = new Rect();
        this.includeEdges = true;
        this.dirty = false;
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.bounds = new Rect();
        this.includeEdges = true;
        this.dirty = false;
    }
}
