package app.font;

import android.content.DialogInterface;

import app.holder.q_2;

import java.util.ArrayList;

public final class DialogSelectionListener implements DialogInterface.OnShowListener {

  public final q_2 dialog;
  public final int selection;

  public DialogSelectionListener(q_2 dialog, int selection) {
    this.dialog = dialog;
    this.selection = selection;
  }

  @Override
  public final void onShow(DialogInterface arg) {
    ArrayList pending = FontPickerDialogFragment.pendingListeners;
    // Applied once the dialog is shown, so the current family's row is selected as it opens.
    dialog.h.f.setSelection(selection);
  }
}
