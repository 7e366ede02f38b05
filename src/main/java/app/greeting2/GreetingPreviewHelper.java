/*
 * Subclass of WallpaperBaseActivity that only forwards the activity to the base constructor.
 */
package app.greeting2;

import app.greeting.BaseAppActivity;

import app.wallpaper.WallpaperBaseActivity;

public final class GreetingPreviewHelper extends WallpaperBaseActivity {
  public GreetingPreviewHelper(BaseAppActivity activity) {
    super(activity);
  }
}
