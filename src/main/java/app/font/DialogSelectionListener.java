/*
 * When the font picker dialog is shown, moves its list to the position of the current font, which
 * FontPickerDialogFragment finds and passes in as selection.
 */
package app.font;

import android.content.DialogInterface;

import android.app.AlertDialog;

import java.util.ArrayList;

public final class DialogSelectionListener implements DialogInterface.OnShowListener {

  public final AlertDialog dialog;
  public final int selection;

  public DialogSelectionListener(AlertDialog dialog, int selection) {
    this.dialog = dialog;
    this.selection = selection;
  }

  @Override
  public final void onShow(DialogInterface arg) {
    ArrayList pending = FontPickerDialogFragment.pendingListeners;
    dialog.getListView().setSelection(selection);
  }
}
