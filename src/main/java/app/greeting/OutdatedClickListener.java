/*
 * Handles a click on one dialog button, whose behaviour is fixed at construction by action; the
 * which argument passed by the dialog is ignored.
 */
package app.greeting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The outdated dialog's buttons: 0 opens the app's market page, 1 quits the activity.
 */
public final class OutdatedClickListener implements DialogInterface.OnClickListener {
  public final UpdateDialogHelper helper;
  public final int action;

  public OutdatedClickListener(UpdateDialogHelper helper, int action) {
    this.helper = helper;
    this.action = action;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (action == 0) {
      helper.activity.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + helper.activity.getPackageName())));
    }
    // This runs for every action, so action 0 also closes the activity after opening the market
    // page.
    helper.activity.finish();
  }
}
