/*
 * Keeps one shared EventDispatcher, created on first use with an AnalyticsEventSink attached, and
 * logs analytics events through it.
 */
package ads.mediation;

/**
 * The shared analytics event sink.
 */
public final class EventSinks {
    public static EventDispatcher eventSink;

    /**
     * Synchronized, so concurrent first calls still create only one dispatcher.
     */
    public static synchronized void initEventSink() {
        if (eventSink == null) {
            EventSinks.eventSink = new EventDispatcher();
            EventSinks.eventSink.sinks.add(new AnalyticsEventSink());
        }
    }

    public static void logAnalyticsEvent(String category, String action, String label, long value) {
        initEventSink();
        EventSinks.eventSink.logEvent(category, action, label, value);
    }
}
