package app.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application context, URL parameters and crash report headers.
 */
public final class AppContext {
  private static final String TAG = "AppContext";

  /** The application context, set when the Application is created. */
  public static Context context;

  private AppContext() { }

  public static Context getContext() {
    return context;
  }

  /**
   * Extra query parameters for the update and about URLs. The app adds none of its own.
   */
  public static Map<String, String> params() {
    return new LinkedHashMap<String, String>();
  }

  /**
   * Header lines for crash reports.
   */
  public static Map<String, String> getHeaders() {
    Map<String, String> headers = new LinkedHashMap<String, String>();
    headers.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
    headers.put("model", Build.MODEL);
    headers.put("manufacturer", Build.MANUFACTURER);
    return headers;
  }

  public static void logError(String message, Throwable t) {
    Log.e(TAG, message, t);
  }

  public static void logException(String message, Throwable t) {
    Log.w(TAG, message, t);
  }
}
