/*
 * Static helpers that read and set a view's elevation by calling the View methods directly.
 */
package app.compat;

import android.view.View;

public final class ViewCompat {
  private ViewCompat() { }

  public static float getElevation(View view) {
    return view.getElevation();
  }

  public static void setElevation(View view, float elevation) {
    view.setElevation(elevation);
  }
}
