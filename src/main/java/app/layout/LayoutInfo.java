package app.layout;

/** What a layout has worked out for one child; ExtendedLayoutParams keep it. */
public final class LayoutInfo {
}
