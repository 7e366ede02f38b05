package common;

import android.util.Log;

/**
 * Helpers for the mediation events of an ad id: 1 is the interstitial event, 2 the banner event.
 */
public final class Helpers {
    private Helpers() {
    }

    /** The event's wire value, which the ad unit's type carries. */
    public static int eventCode(int event) {
        return event;
    }

    /** Logs that the event has no mediation for the ad id at hand. */
    public static void checkEvent(int event) {
        Log.println(Log.DEBUG, "AppBrain", "No mediation for event " + event);
    }
}
