package app.ads2;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import app.catalog.Alert;
import app.proto.CorruptDataException;
import app.proto.MessageParser;

public final class AlertDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public AlertWebDialog dialog;
    public Alert alert;
    public String providerName;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Reports only when a callback is registered under providerName. The flag is true only
        // when pendingId equals this alert's id, and pendingId is cleared so the match counts
        // once.
        AlertCallback alertCallback = (AlertCallback) SharedCaches.cache.get(providerName);
        if (alertCallback != null) {
            final Integer integer = SharedCaches.pendingId;
            alertCallback.onAlertCancelled(alert, integer != null && integer == alert.id);
            SharedCaches.pendingId = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // Arguments must hold the "Alert" bytes; corrupt data throws IllegalStateException
            // from dialog creation.
            alert = (Alert) MessageParser.parseFrom(Alert.PARSER,
                    getArguments().getByteArray("Alert"));
        } catch (CorruptDataException e) {
            throw new IllegalStateException(e);
        }
        providerName = getArguments().getString("AlertProviderName");

        AlertWebDialog dialog = this.dialog;
        if (dialog == null) {
            dialog = new AlertWebDialog(getActivity(), alert);
            AlertWebDialog.setup(dialog);

        } else {
            // An existing dialog is reused and removed from SharedCaches.seen.
            SharedCaches.seen.remove(dialog);
        }
        dialog.setOnCancelListener(null);
        return dialog;
    }

    @Override
    public void onPause() {
        // On a configuration change the dialog is dismissed rather than kept; otherwise only its
        // WebView is paused.
        if (getActivity().isChangingConfigurations()) {
            dismiss();
        } else {
            AlertWebDialog alertDialog =
                    (AlertWebDialog) getDialog();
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
        AlertWebDialog alertDialog =
                (AlertWebDialog) getDialog();
        // Dismissed when cancelled, closing, without a callback, or no longer active for the
        // callback.
        boolean valid = !alertDialog.cancelled && !alertDialog.closing;
        if (valid) {
            AlertCallback alertCallback = (AlertCallback) SharedCaches.cache.get(providerName);
            valid = alertCallback != null && alertCallback.isAlertActive(alert);
        }
        if (valid) {
            alertDialog.webView.onResume();
        } else {
            dismiss();
        }
    }
}
