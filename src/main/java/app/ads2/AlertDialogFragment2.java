/*
 * Decodes an app alert from the "Alert" byte-array argument and shows it as a modal dialog.
 * Confirm alerts get a cancel and an OK button, and other alerts get a single neutral button.
 * Cancelling the dialog discards the alert. On resume the dialog closes unless the util's current
 * alert still has the same id.
 */
package app.ads2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Dialog fragment to display an AppAlert as a modal dialog.
 */
public final class AlertDialogFragment2 extends DialogFragment {
    public static final int DEFAULT_STYLE = 0;
    public app.catalog.AppAlert alert;

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        app.alerts.AppAlertUtil.discardAppAlert(alert, false);
    }

    @Override
    public final Dialog onCreateDialog(Bundle state) {
        try {
            // The alert is parsed again each time the dialog is created. On a parse failure the
            // exception is swallowed and the field keeps whatever value it held before.
            alert = (app.catalog.AppAlert) y5.y_2.p(app.catalog.AppAlert.DEFAULT_INSTANCE,
                    getArguments().getByteArray("Alert"));
        } catch (y5.g0_2 e) {
            // ignore
        }
        Context context = getActivity();
        app.catalog.AppAlert appAlert = alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(appAlert.message);
        if (appAlert.isConfirm()) {
            // Null or empty custom texts fall back to the platform cancel and OK strings. The same
            // rule applies to the positive and neutral buttons below.
            builder.setNegativeButton(!TextUtils.isEmpty(appAlert.cancelText)
                            ? appAlert.cancelText : context.getString(android.R.string.cancel),
                    new AlertClickListener(appAlert, 0));
            builder.setPositiveButton(!TextUtils.isEmpty(appAlert.okText)
                            ? appAlert.okText : context.getString(android.R.string.ok),
                    new ButtonListener(0, appAlert, context));
        } else {
            builder.setNeutralButton(!TextUtils.isEmpty(appAlert.okText)
                            ? appAlert.okText : context.getString(android.R.string.ok),
                    new AlertClickListener(appAlert, 1));
        }
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A dialog that is resumed after the current alert was cleared or replaced closes itself
        // instead of showing a stale alert.
        if (app.alerts.AppAlertUtil.currentAlert == null
                || app.alerts.AppAlertUtil.currentAlert.id != alert.id) {
            dismiss();
        }
    }
}
