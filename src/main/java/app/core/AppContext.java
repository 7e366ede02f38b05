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

  public static android.content.pm.PackageManager getPackageManager() {
    return context.getPackageManager();
  }

  private static java.util.List installedPackages;
  private static long installedPackagesTime;

  /** The installed packages, read again once the list is older than maxAge milliseconds. */
  public static synchronized java.util.List getInstalledPackages(long maxAge) {
    long now = android.os.SystemClock.elapsedRealtime();
    if (installedPackages == null || now - installedPackagesTime > maxAge) {
      installedPackages = getPackageManager().getInstalledPackages(0);
      installedPackagesTime = now;
    }
    return installedPackages;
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
