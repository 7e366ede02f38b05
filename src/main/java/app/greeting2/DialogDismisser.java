/*
 * Dismisses a dialog only when it may be showing, and ignores null and any exception from dismiss.
 */
package app.greeting2;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Dismisses a dialog without failing.
 */
public final class DialogDismisser {
    private DialogDismisser() { }

    public static void dismissDialogSafely(DialogInterface di) {
        if (di == null) {
            return;
        }
        // A DialogInterface that is not a Dialog cannot report isShowing, so it is always
        // dismissed.
        if (!(di instanceof Dialog) || ((Dialog) di).isShowing()) {
            try {
                di.dismiss();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
