package app.gallery2;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Wires the flag dialog's submit button once it is shown, so that a submit without a reason
 * leaves the dialog open.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final FlagItemDialog owner;
    public final AlertDialog dialog;

    public DialogShowListener(FlagItemDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface d) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FlagSubmitListener(owner));
    }
}
