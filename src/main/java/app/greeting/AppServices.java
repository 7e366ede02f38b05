package app.greeting;

import android.content.pm.PackageManager;
import android.os.SystemClock;

import app.core.AppContext;

/**
 * App-wide services: the package manager, and a pause of the app's own prompts while the user is
 * away (for example on the about page).
 */
public final class AppServices {
  /** elapsedRealtime until which the app stays suspended. */
  public static volatile long suspendedUntil;

  private AppServices() { }

  public static PackageManager getPackageManager() {
    return AppContext.getContext().getPackageManager();
  }

  public static void suspendFor(long millis) {
    suspendedUntil = SystemClock.elapsedRealtime() + millis;
  }
}
