package app.ads2;

import app.alerts.AppAlertUtil;
import app.catalog.AppAlert;

/**
 * Keeps the app alerts shown as web pages in step with the current alert: it is registered in
 * SharedCaches.cache under its id, which the alert's dialog fragment names as its provider.
 */
public final class AlertService {
    public final String id;

    public AlertService(String id, int kind) {
        this.id = id;
    }

    /** The web alert was cancelled; clicked tells whether one of its links was followed first. */
    public void onAlertCancelled(AppAlert alert, boolean clicked) {
        AppAlertUtil.discardAppAlert(alert, clicked);
    }

    /** True while the alert is still the current one, so its dialog may stay. */
    public boolean isAlertActive(AppAlert alert) {
        return AppAlertUtil.currentAlert != null && AppAlertUtil.currentAlert.id == alert.id;
    }
}
