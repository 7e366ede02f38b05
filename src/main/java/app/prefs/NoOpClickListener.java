/*
 * Stateless dialog click listener whose onClick does nothing; the one shared INSTANCE can be
 * reused for any button.
 */
package app.prefs;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }
}
