package app.ads2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import app.alerts.AppAlertUtil;
import app.catalog.AppAlert;

/**
 * An app alert's answer: kind 0 is the dialog's Cancel, 1 its only button (OK) and 2 a click on
 * the alert's slider, which also follows the alert's address. Each discards the alert; an
 * answer other than Cancel forces the discard of an alert with a condition where it allows that.
 */
public final class AlertClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final AppAlert alert;
    public final Activity activity;
    public final int kind;

    public AlertClickListener(AppAlert alert, int kind) {
        this(alert, null, kind);
    }

    public AlertClickListener(AppAlert alert, Activity activity, int kind) {
        this.alert = alert;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppAlertUtil.discardAppAlert(alert, kind != 0);
    }

    @Override
    public void onClick(View view) {
        AppAlertUtil.discardAppAlert(alert, true);
        ButtonListener.followAddress(activity, alert);
    }
}
