/*
 * Immutable event value; eventTime may be null, as it is in PlayerImpl's discontinuity event, and
 * payload may be any object.
 */
package app.relay;

/** An event relayed to listeners: its time, what it carries and its kind. */
public class RelayAction {
    public final Object eventTime;
    public final Object payload;
    public final int mode;

    public RelayAction(Object eventTime, Object payload, int mode) {
        this.eventTime = eventTime;
        this.payload = payload;
        this.mode = mode;
    }
}
