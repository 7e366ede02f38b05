/*
 * Turns analytics events into Bundles and screen names into screen views, then hands both to the
 * tracker held by AnalyticsInit.
 */
package ads.mediation;

import android.os.Bundle;

import app.ads3.Ids;

import datastore.init.AnalyticsInit;

public final class AnalyticsEventSink implements EventSink {


    /**
     * The value is always sent; the label is sent only when non-empty. With both category and
     * action set, the event goes out twice, first under category and then under category_action,
     * so "ad","click" gives "ad" and "ad_click". An empty category sends once under action, and an
     * empty action sends once under category. Null strings throw on isEmpty.
     */
    @Override
    public final void logEvent(String category, String action, String label, long value) {
        Bundle params = new Bundle();
        params.putLong("value", value);
        if (!label.isEmpty()) {
            params.putString("label", label);
        }
        if (!category.isEmpty()) {
            if (!action.isEmpty()) {
                String categoryAction = Ids.join(category, "_", action);
                sendBundle(params, category);
                category = categoryAction;
            }
        } else {
            category = action;
        }
        sendBundle(params, category);
    }

    @Override
    public final void logScreen(String screenName) {
        AnalyticsInit.tracker.sendScreen(screenName);
    }

    public final void sendBundle(Bundle params, String eventName) {
        AnalyticsInit.tracker.sendBundle(params, eventName);
    }
}
