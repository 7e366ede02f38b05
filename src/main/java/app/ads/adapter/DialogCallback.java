package app.ads.adapter;

import android.app.Activity;
import android.os.Bundle;

import app.ads2.AlertDialogFragment;
import app.ads2.AlertService;
import app.ads2.WebViewDialog;
import app.catalog.AppAlert;
import app.greeting.UiUtils;

/**
 * Runs when a web alert's page has loaded: the dialog shows through AlertDialogFragment, under the
 * tag that keeps a second web alert from showing on the same activity.
 */
public final class DialogCallback implements Runnable {
    public final Activity activity;
    public final AppAlert alert;
    public final AlertService service;
    public final WebViewDialog dialog;

    public DialogCallback(Activity activity, AppAlert alert, AlertService service, WebViewDialog dialog, int kind, int flags) {
        this.activity = activity;
        this.alert = alert;
        this.service = service;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (UiUtils.isActivityGone(activity)) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putByteArray("Alert", alert.toByteArray());
        arguments.putString("AlertProviderName", service.id);
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(arguments);
        fragment.dialog = dialog;
        fragment.show(activity.getFragmentManager(), "appbrain.internal.AppAlertWebViewManager");
    }
}
