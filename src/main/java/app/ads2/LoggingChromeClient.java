/*
 * Forwards a web page's console messages and JavaScript alerts to EventLog with code 13, and
 * confirms alerts at once. Progress values above a threshold are posted to the main thread as a
 * PageProgressTask.
 */
package app.ads2;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.greeting.UiUtils;

public final class LoggingChromeClient extends WebChromeClient {
    public final WebPageHost host;
    public final int progressThreshold;

    public LoggingChromeClient(WebPageHost host) {
        super();
        this.host = host;
        // The threshold is read once, so later settings changes do not affect an existing client.
        this.progressThreshold = SettingsManager.getInt(20, "ophs");
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage msg) {
        boolean debug = AppLog.enabled;
        EventLog logger = new EventLog(13, "JS_console");
        logger.setMessage("message: " + msg.sourceId() + ":" + msg.lineNumber() + " - " + msg.message());
        logger.send();
        // Returning true tells the WebView that the message was handled.
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult confirm) {
        boolean debug = AppLog.enabled;
        EventLog logger = new EventLog(13, "JS_alert");
        logger.setMessage(message + " - " + url);
        logger.send();
        // Because true is returned, the client owns the alert and must confirm it, or the page's
        // script would stay blocked waiting.
        confirm.confirm();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // The comparison is strict, so progress equal to the threshold posts nothing; the base
        // class is notified on every change either way.
        if (progress > progressThreshold) {
            UiUtils.runOnMain(new PageProgressTask(this, progress));
        }
        super.onProgressChanged(view, progress);
    }
}
