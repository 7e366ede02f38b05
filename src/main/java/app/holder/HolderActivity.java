package app.holder;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity base under BaseAppActivity: the androidx FragmentActivity, plus access to the action bar's
 * view.
 */
public abstract class HolderActivity extends FragmentActivity {

  /**
   * Returns null when the activity has no action bar.
   */
  public ActionBarHolder getActionBarHolder() {
    if (getActionBar() == null) return null;
    return new ActionBarHolder(getWindow().getDecorView().findViewById(
        Resources.getSystem().getIdentifier("action_bar_container", "id", "android")));
  }
}
