/*
 * Discards the alert unforced, then detaches every slider view still recorded in AlertUi from its
 * parent and empties that record.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;

import app.alerts.AppAlertUtil;
import app.catalog.AppAlert;

import java.lang.ref.WeakReference;

/** The close button of an app alert's slider: the alert is discarded and its sliders go. */
public final class AlertDismissListener implements View.OnClickListener {
    public final AppAlert alert;

    public AlertDismissListener(AppAlert alert, int kind) {
        this.alert = alert;
    }

    @Override
    public void onClick(View view) {
        // False leaves the discard unforced, unlike a slider click through AlertClickListener,
        // which passes true.
        AppAlertUtil.discardAppAlert(alert, false);
        if (AlertUi.alertViews != null) {
            for (WeakReference<View> reference : AlertUi.alertViews) {
                View slider = reference.get();
                // Sliders already collected or not attached to a ViewGroup are skipped.
                if (slider != null && slider.getParent() instanceof ViewGroup) {
                    ((ViewGroup) slider.getParent()).removeView(slider);
                }
            }
            // Cleared after the loop, not inside it, so the list is never changed while being
            // iterated.
            AlertUi.alertViews.clear();
        }
    }
}
