/*
 * Asks the package manager directly whether the app runs as an instant app.
 */
package app.greeting;

import android.content.Context;

public class InstantAppCompat extends DisplayInfo {
  @Override public boolean isInstantApp(Context context) {
    return AppServices.getPackageManager().isInstantApp();
  }
}
