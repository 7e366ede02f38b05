package app.greeting;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.AppContext;

/**
 * The app's own identity: package name, ping name and version code.
 */
public final class AppConfig {
  private static AppConfig instance;

  public final String packageName;
  /** Name of the app's update file on the ping server. */
  public final String name;
  public final int versionCode;

  private AppConfig(Context context) {
    packageName = context.getPackageName();
    name = packageName;
    int code = 0;
    try {
      code = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      AppContext.logException("Problem determining versionInt", e);
    }
    versionCode = code;
  }

  public static synchronized AppConfig get() {
    if (instance == null) instance = new AppConfig(AppContext.getContext());
    return instance;
  }

  /** When the app was first installed, in seconds. */
  public long getTimestamp() {
    try {
      return AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0).firstInstallTime / 1000L;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }
}
