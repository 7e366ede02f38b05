/*
 * Runs when the thread's message queue goes idle and shows an app alert in a WebViewDialog on the
 * given activity. It first caches the alert service by id in SharedCaches.cache. It then skips
 * showing if a dialog in SharedCaches.seen already belongs to this activity, or if a fragment with
 * the AppAlertWebViewManager tag exists.
 */
package app.ads2;

import android.app.Activity;
import android.graphics.Rect;
import android.os.MessageQueue;
import android.view.View;

import java.util.Iterator;

import app.ads.adapter.DialogCallback;
import app.catalog.AppAlert;

public final class WebViewDialogIdleHandler implements MessageQueue.IdleHandler {
    public final Activity activity;
    public final AppAlert requestInfo;
    public final AlertService appInfo;

    public WebViewDialogIdleHandler(Activity activity, AppAlert requestInfo, AlertService appInfo) {
        this.activity = activity;
        this.requestInfo = requestInfo;
        this.appInfo = appInfo;
    }

    @Override
    public final boolean queueIdle() {
        AppAlert requestInfo = this.requestInfo;
        // Cached before the checks, so the service is stored even when no dialog is shown.
        SharedCaches.cache.put(this.appInfo.id, this.appInfo);
        Iterator it = SharedCaches.seen.iterator();
        while (it.hasNext()) {
            if (((WebViewDialog) it.next()).getOwnerActivity() == this.activity) {
                return false;
            }
        }
        if (this.activity.getFragmentManager().findFragmentByTag("appbrain.internal.AppAlertWebViewManager") == null) {
            WebViewDialog webViewDialog = new WebViewDialog(this.activity, requestInfo);
            // Recorded in seen before it is shown, so later handlers for the same activity skip.
            SharedCaches.seen.add(webViewDialog);
            webViewDialog.callback = new DialogCallback(this.activity, requestInfo, this.appInfo, webViewDialog, 4, 0);
            View view = webViewDialog.view;
            if (view != null) {
                Rect rect = new Rect();
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Lays the view out at the window's visible frame size before showing; a 1080 by
                // 1920 frame gives layout(0, 0, 1080, 1920).
                view.layout(0, 0, rect.width(), rect.height());
            }
            WebViewDialog.show(webViewDialog);
        }
        return false;
    }
}
