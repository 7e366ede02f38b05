package app.greeting;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.AppContext;

import com.appspot.swisscodemonkeys.greeting.R;

/**
 * The app's own identity: package name, ping name and version code, the store it is published
 * in and the package that installed it.
 */
public final class AppConfig {
  /** The app's identity once something has read it. */
  public static AppConfig current;

  public final String packageName;
  /** Name of the app's update file on the ping server. */
  public final String name;
  public final int versionCode;
  /** The store this build is for (R.string.store), e.g. "google" or "amzn". */
  public final String store;
  /** The package that installed the app, or null. */
  public final String installerPackage;
  /** A restricted edition (R.bool.restricted) never asks for ratings. */
  public final boolean restricted;
  /** The manifest's meta-data of the application, or null. */
  public final android.os.Bundle metaData;
  /** The source the app names itself by in its promotion links. */
  public final String promoTag;
  /** The text of the promotion row's "more" button. */
  public final String moreText;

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
    store = context.getString(R.string.store);
    installerPackage = context.getPackageManager().getInstallerPackageName(packageName);
    restricted = context.getResources().getBoolean(R.bool.restricted);
    android.os.Bundle data = null;
    try {
      data = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
    } catch (PackageManager.NameNotFoundException e) {
      AppContext.logException("Problem reading meta-data", e);
    }
    metaData = data;
    promoTag = packageName;
    moreText = context.getString(R.string.more_apps);
  }

  public static synchronized AppConfig get() {
    if (current == null) current = new AppConfig(AppContext.getContext());
    return current;
  }

  /** When the app was first installed, in seconds. */
  public long getTimestamp() {
    try {
      return AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0).firstInstallTime / 1000L;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }

  /** Until the rating prompt was first shown, its waiting time counts from the install. */
  public int defaultLastShown() {
    return (int) getTimestamp();
  }
}
