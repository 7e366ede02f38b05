package app.holder;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.core.AppContext;

/**
 * Activity base under BaseAppActivity: the androidx FragmentActivity, plus access to the action bar's
 * view.
 */
public abstract class HolderActivity extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppContext.context = getApplicationContext();
    super.onCreate(savedInstanceState);
  }

  /**
   * Returns null when the activity has no action bar.
   */
  public ActionBarHolder getActionBarHolder() {
    if (getActionBar() == null) return null;
    return new ActionBarHolder(getWindow().getDecorView().findViewById(
        Resources.getSystem().getIdentifier("action_bar_container", "id", "android")));
  }
}
