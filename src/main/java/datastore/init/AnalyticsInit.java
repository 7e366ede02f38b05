package datastore.init;

import stubs.AnalyticsTracker;

/**
 * Holds the analytics tracker that the event sinks send to.
 */
public final class AnalyticsInit {
    public static AnalyticsTracker tracker;

    /** Creates the tracker on first use. */
    public static synchronized void init() {
        if (tracker == null) {
            tracker = new AnalyticsTracker();
        }
    }
}
