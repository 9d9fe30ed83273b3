package app.media.analytics;

/** An analytics event: its time, the value it reports, such as decode counters, and its kind. */
public final class AnalyticsEvent {
    public final Object eventTime;
    public final Object payload;
    public final int mode;

    public AnalyticsEvent(Object eventTime, Object payload, int mode) {
        this.eventTime = eventTime;
        this.payload = payload;
        this.mode = mode;
    }
}
