package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.alerts.AppAlertUtil;
import app.catalog.AppAlert;
import app.greeting.UiUtils;

/**
 * The OK of an app alert that asks to confirm: the alert is discarded, forced where it allows
 * that, and its address is followed.
 */
public final class ButtonListener implements DialogInterface.OnClickListener {
    public final AppAlert alert;
    public final Context context;

    public ButtonListener(int kind, AppAlert alert, Context context) {
        this.alert = alert;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppAlertUtil.discardAppAlert(alert, true);
        followAddress(UiUtils.findActivity(context), alert);
    }

    /** Follows the alert's address, if it has one (AppAlertUtil.handleUrlClick). */
    public static void followAddress(Activity activity, AppAlert alert) {
        if (!alert.hasClickAction() || activity == null) {
            return;
        }
        if (AppAlertUtil.alertConfig == null) {
            AppAlertUtil.alertConfig = new AlertService("AppAlertService", 0);
        }
        AppAlertUtil.handleUrlClick(activity, alert.url, alert.id, AppAlertUtil.alertConfig);
    }
}
