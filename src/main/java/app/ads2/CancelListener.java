/*
 * Cancel handler that either flags a WebViewDialog as cancelled or resets a PrefsHolder, depending
 * on kind.
 */
package app.ads2;

import android.content.DialogInterface;

import app.prefs.PrefsHolder;

/**
 * kind chooses the target type: a WebViewDialog for 0, a PrefsHolder otherwise.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelListener(Object obj, int flag) {
        this.kind = flag;
        this.target = obj;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            // Setting cancelled makes AlertDialogFragment.onResume dismiss the dialog rather than
            // resume its WebView.
            case 0: {
                ((WebViewDialog) this.target).cancelled = true;
                return;
            }
            default: {
                ((PrefsHolder) this.target).reset();
                return;
            }
        }
    }
}
