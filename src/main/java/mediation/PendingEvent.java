/*
 * Holds a session proto ready for upload together with the id to remove once it is sent.
 */
package mediation;

import proto.SessionProto;

public final class PendingEvent {
    public final SessionProto event;
    public final String eventId;

    public PendingEvent(SessionProto event, String eventId) {
        this.event = event;
        this.eventId = eventId;
    }
}
