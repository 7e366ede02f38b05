/*
 * Shows an AppAlert in a WebViewDialog and ties the dialog to the alert's provider, an
 * AlertService looked up in SharedCaches.cache by provider name. onCreateDialog reads the alert
 * and the provider name from the arguments, and the other callbacks rely on both being set.
 * onCancel reports the cancel to the provider, while onPause and onResume pause, resume or dismiss
 * depending on the dialog's and the provider's state.
 */
package app.ads2;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import app.catalog.AppAlert;
import app.proto.CorruptDataException;
import app.proto.MessageParser;

public final class AlertDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public WebViewDialog dialog;
    public AppAlert alert;
    public String providerName;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        AlertService alertCallback = (AlertService) SharedCaches.cache.get(providerName);
        if (alertCallback != null) {
            final Integer integer = SharedCaches.pendingId;
            // The second argument is true only when the alert's id equals SharedCaches.pendingId,
            // and the pending id is cleared only when a provider was found.
            alertCallback.onAlertCancelled(alert, integer != null && integer == alert.id);
            SharedCaches.pendingId = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            alert = (AppAlert) MessageParser.parseFrom(AppAlert.DEFAULT_INSTANCE,
                    getArguments().getByteArray("Alert"));
        } catch (CorruptDataException e) {
            // Unreadable alert bytes become an IllegalStateException, so dialog creation fails
            // rather than showing a partial alert.
            throw new IllegalStateException(e);
        }
        providerName = getArguments().getString("AlertProviderName");

        WebViewDialog dialog = this.dialog;
        if (dialog == null) {
            dialog = new WebViewDialog(getActivity(), alert);
            WebViewDialog.setup(dialog);

        } else {
            // A dialog already held in the field is reused instead of being built again, after it
            // is removed from SharedCaches.seen.
            SharedCaches.seen.remove(dialog);
        }
        dialog.setOnCancelListener(null);
        return dialog;
    }

    @Override
    public void onPause() {
        if (getActivity().isChangingConfigurations()) {
            dismiss();
        } else {
            WebViewDialog alertDialog = (WebViewDialog) getDialog();
            if (alertDialog != null) {
                WebView webView = alertDialog.webView;
                if (webView != null) {
                    webView.onPause();
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewDialog alertDialog = (WebViewDialog) getDialog();
        // The WebView resumes only if the dialog was neither cancelled nor closing and the
        // provider still reports the alert as active; a missing provider also leads to dismissal.
        boolean valid = !alertDialog.cancelled && !alertDialog.closing;
        if (valid) {
            AlertService alertCallback = (AlertService) SharedCaches.cache.get(providerName);
            valid = alertCallback != null && alertCallback.isAlertActive(alert);
        }
        if (valid) {
            alertDialog.webView.onResume();
        } else {
            dismiss();
        }
    }
}
