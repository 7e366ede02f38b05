/*
 * Forwards JavaScript console messages and alerts from a WebView as EventLog events with code 15
 * instead of showing them.
 */
package app.ads2;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebConsoleChromeClient extends WebChromeClient {
   @Override
   public final boolean onConsoleMessage(ConsoleMessage message) {
      boolean debug = AppLog.enabled;
      EventLog logger = new EventLog(15, "JS_console");
      StringBuilder text = new StringBuilder("message: ");
      text.append(message.sourceId());
      text.append(":");
      text.append(message.lineNumber());
      text.append(" - ");
      text.append(message.message());
      logger.setMessage(text.toString());
      logger.send();
      // Returning true marks the message as handled, so WebView's own console logging is skipped.
      return true;
   }

   @Override
   public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      boolean debug = AppLog.enabled;
      EventLog logger = new EventLog(15, "JS_alert");
      logger.setMessage(message + " - " + url);
      logger.send();
      // The alert is confirmed without showing any dialog, so the page's alert() call returns at
      // once instead of waiting on the user.
      result.confirm();
      return true;
   }
}
