/*
 * Passes each analytics call to every registered EventSink in list order, after initialising
 * AnalyticsInit.
 */
package ads.mediation;

import datastore.init.AnalyticsInit;

import java.util.ArrayList;

public final class EventDispatcher implements EventSink {
    public final ArrayList<EventSink> sinks = new ArrayList<>();


    @Override
    public final void logEvent(String category, String action, String label, long value) {
        // init runs on every call before any sink; with no sinks, only init happens.
        AnalyticsInit.init();
        for (EventSink sink : sinks) {
            sink.logEvent(category, action, label, value);
        }
    }

    @Override
    public final void logScreen(String screenName) {
        AnalyticsInit.init();
        for (EventSink sink : sinks) {
            sink.logScreen(screenName);
        }
    }
}
