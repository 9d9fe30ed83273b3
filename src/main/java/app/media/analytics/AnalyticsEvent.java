/*
 * RelayAction subtype whose constructor passes event time, payload and mode to RelayAction
 * unchanged.
 */
package app.media.analytics;

import app.relay.RelayAction;

/** An analytics event: its time, the value it reports, such as decode counters, and its kind. */
public final class AnalyticsEvent extends RelayAction {
    public AnalyticsEvent(Object eventTime, Object payload, int mode) {
        super(eventTime, payload, mode);
    }
}
