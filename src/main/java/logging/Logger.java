package logging;

import android.util.Log;

/**
 * Log lines of the preference store's start.
 */
public final class Logger {
  private static final String TAG = "PreferenceDataStore";

  private Logger() {}

  /** Reading the stored preferences failed; the start goes on with none. */
  public static void broadcastDebug() {
    Log.d(TAG, "Reading the stored preferences failed");
  }

  /** What the data source gave for the import. */
  public static void broadcastInfo(Object data) {
    Log.i(TAG, "Importing " + data);
  }

  /** Loading from the data source failed. */
  public static void broadcastError() {
    Log.e(TAG, "Importing from the data source failed");
  }
}
