package app.ads2;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's report of a problem it recovered from.
 */
public final class AppContextProvider {
    private AppContextProvider() { }

    /** The application context. */
    public static Context getAppContext() {
        return app.core.AppContext.getContext();
    }

    public static void logError(String message) {
        Log.e("AppBrain", message);
    }

    public static void logError(String message, Throwable t) {
        Log.e("AppBrain", message, t);
    }

    /** Logs the exception under the place it happened. */
    public static void reportException(String where, Throwable t) {
        Log.e("AppBrain", where, t);
    }
}
