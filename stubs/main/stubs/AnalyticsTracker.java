package stubs;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics service client that AnalyticsInit.tracker stands for (no analytics
 * service here): each screen and event is written to the log under the tag "Analytics".
 */
public final class AnalyticsTracker {
    public void sendScreen(String screenName) {
        Log.i("Analytics", "screen " + screenName);
    }

    public void sendBundle(Bundle params, String eventName) {
        Log.i("Analytics", "event " + eventName + " " + params);
    }
}
