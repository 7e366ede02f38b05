package app.ads2;

import app.catalog.Event;
import app.catalog.Timestamp;

/**
 * Lets a user-comeback event through when the app was in the background at least as long as the
 * event's delay (payload 2), and only after a time in the background was stored.
 */
public final class CombinerCallback implements EventFilter {
    public final ComebackTracker tracker;
    /** Milliseconds since the app went to the background, 0 when no time was stored. */
    public final long elapsedMillis;

    public CombinerCallback(ComebackTracker tracker, long elapsedMillis) {
        this.tracker = tracker;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public boolean accept(Event event) {
        if (elapsedMillis <= 0) {
            return false;
        }
        return event.payloadCase != 2 || elapsedMillis >= ((Timestamp) event.payload).timestamp_;
    }
}
