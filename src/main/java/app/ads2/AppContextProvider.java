package app.ads2;

import android.util.Log;

/**
 * The SDK's report of a problem it recovered from.
 */
public final class AppContextProvider {
    private AppContextProvider() { }

    /** Logs the exception under the place it happened. */
    public static void reportException(String where, Throwable t) {
        Log.e("AppBrain", where, t);
    }
}
