/*
 * Cancels the dialog whichever button is clicked, which runs its cancel listener if one is set.
 */
package app.wallpaper;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
