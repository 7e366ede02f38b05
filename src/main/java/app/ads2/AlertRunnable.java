package app.ads2;

import android.app.Activity;
import android.os.Bundle;

import app.catalog.AppAlert;
import app.greeting.UiUtils;

/**
 * Shows an app alert as a dialog (AlertDialogFragment2) over the activity, unless the activity is
 * gone or already shows it.
 */
public final class AlertRunnable implements Runnable {
    public static final String TAG = "appbrain.internal.AppAlertDialogManager";

    public final Activity activity;
    public final AppAlert alert;

    public AlertRunnable(Activity activity, AppAlert alert, int kind) {
        this.activity = activity;
        this.alert = alert;
    }

    @Override
    public void run() {
        if (UiUtils.isActivityGone(activity) || activity.getFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putByteArray("Alert", alert.toByteArray());
        AlertDialogFragment2 fragment = new AlertDialogFragment2();
        fragment.setArguments(arguments);
        fragment.show(activity.getFragmentManager(), TAG);
    }
}
