/*
 * Delayed action on a WebPageHost, chosen by type. Type 0 only reads urlSource. Any other type
 * loads that URL into the WebView, schedules a PageLoadCheck 2500 ms later and logs a
 * webview_loadurl event carrying the host's log extras.
 */
package app.ads2;

import android.os.SystemClock;

public final class DelayedRunnable implements Runnable {
    public final int type;
    public final WebPageHost webHolder;

    public DelayedRunnable(WebPageHost holder, int i) {
        type = i;
        webHolder = holder;
    }

    @Override
    public void run() {
        WebPageHost holder;
        EventLog eventLog;
        switch (type) {
            case 0: {
                holder = webHolder;
                holder.urlSource.get();
                return;
            }
            default: {
                holder = webHolder;
                holder.webView.loadUrl((String) holder.urlSource.get());
                long startTime = holder.startTime;
                holder.handler.postDelayed(new PageLoadCheck(holder), 2500);
                boolean enabled = AppLog.enabled;
                eventLog = new EventLog(13, "webview_loadurl");
                eventLog.addValues(holder.logExtra);
                // Count 1 is the time since startTime, so startTime must come from the
                // elapsedRealtime clock for the value to make sense.
                eventLog.setCount(1, (int) (SystemClock.elapsedRealtime() - startTime));
                eventLog.send();
                return;
            }
        }
    }
}
