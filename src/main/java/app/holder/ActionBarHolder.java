package app.holder;

import android.view.View;

/**
 * The view that draws an activity's action bar.
 */
public final class ActionBarHolder {
  public final View view;

  public ActionBarHolder(View view) {
    this.view = view;
  }
}
