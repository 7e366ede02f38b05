package app.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application context and the device facts that go with every request and report.
 */
public final class AppContext {
  private static final String TAG = "AppContext";

  /** The application context, set when the first activity is created. */
  public static Context context;

  private AppContext() { }

  public static Context getContext() {
    return context;
  }

  /**
   * Query parameters that go on the update and about URLs: app version, OS level and locale.
   */
  public static Map<String, String> params() {
    Map<String, String> params = new LinkedHashMap<String, String>();
    try {
      params.put("v", String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
    } catch (Exception e) {
      logException("Problem determining versionInt", e);
    }
    params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
    params.put("lang", java.util.Locale.getDefault().getLanguage());
    return params;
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
