package app.media.analytics;

/** An analytics event that carries only its kind. */
public final class AnalyticsEvent {
    public final int mode;

    public AnalyticsEvent(int mode) {
        this.mode = mode;
    }
}
