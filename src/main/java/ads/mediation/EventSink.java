/*
 * Receiver for analytics events and screen names.
 */
package ads.mediation;

public interface EventSink {
    void logEvent(String category, String action, String label, long value);

    void logScreen(String screenName);
}
