package app.ads2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.greeting.UiUtils;

/**
 * WebViewClient shared by the ad dialog (mode 0) and the redirect page (other modes).
 */
public final class RedirectWebViewClient extends WebViewClient {
  /**
   * onPageStarted special-cases only mode 1, while the other callbacks treat every non-zero mode
   * as redirect, so a mode such as 2 gets redirect URL handling but a plain page start.
   */
  public final int mode;

  public final Object state;
  public final KeyEvent.Callback callback;

  public RedirectWebViewClient(Object state, KeyEvent.Callback callback, int mode) {
    this.mode = mode;
    this.state = state;
    this.callback = callback;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    switch (mode) {
      case 1:
        super.onPageStarted(view, url, favicon);
        // Only URLs accepted by UrlFilter are recorded as the controller's lastUrl.
        if (UrlFilter.accepts(url)) {
          ((RedirectController) state).lastUrl = url;
        }
        // When the controller does not take over the URL, the spinner is shown and any earlier
        // error view is hidden.
        if (!RedirectController.handleUrl(((RedirectController) state), url)) {
          ((ProgressBar) callback).setVisibility(View.VISIBLE);
          ((RedirectController) state).errorView.setVisibility(View.GONE);
        }
        if (!((RedirectController) state).completion.isDone()) {
          long loadTimeout = SettingsManager.getLong("rload_t", 30000);
          Handler handler = ((RedirectController) state).handler;
          // Removing by token before posting keeps at most one pending timeout per controller, so
          // each page start restarts the countdown, by default 30000 ms from now.
          handler.removeCallbacksAndMessages(((RedirectController) state).timeoutToken);
          handler.postAtTime(new RedirectTimeout((RedirectController) state, url),
              ((RedirectController) state).timeoutToken, SystemClock.uptimeMillis() + loadTimeout);
        }
        return;
      default:
        super.onPageStarted(view, url, favicon);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    switch (mode) {
      case 0:
        // A reload of the dialog's original URL proceeds inside the WebView.
        if (url.equals(((WebViewDialog) state).webView.getOriginalUrl())) {
          return false;
        }
        if (url.equals("close://")) {
          ((WebViewDialog) state).cancel();
        } else {
          // Until the first load finishes, navigations stay in the WebView; afterwards the alert
          // id is stored in pendingId before the link is opened externally.
          if (!((WebViewDialog) state).pageLoaded) {
            return false;
          }
          SharedCaches.pendingId = ((WebViewDialog) state).alert.id;
          LinkOpener.open(((WebViewDialog) state).getOwnerActivity(), url, 4);
        }
        return true;
      default:
        return RedirectController.handleUrl(((RedirectController) state), url);
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    switch (mode) {
      case 0:
        // The page counts as loaded only if the dialog is still open, the URL is non-empty and the
        // activity is alive; otherwise the dialog is dropped from the seen set.
        if (!((WebViewDialog) state).closed && !TextUtils.isEmpty(url) && !UiUtils.isActivityGone((Activity) callback)) {
          ((WebViewDialog) state).pageLoaded = true;
          Runnable runnable = ((WebViewDialog) state).onLoaded;
          if (runnable != null) {
            runnable.run();
          }
        } else {
          SharedCaches.seen.remove((WebViewDialog) state);
        }
        return;
      default:
        super.onPageFinished(view, url);
        boolean loggingEnabled = AppLog.enabled;
        new EventLog(19, "redirect_page_finished").send();
        if (!((RedirectController) state).completion.isDone()) {
          // After a page finishes, the shorter rred_t timeout (default 10000 ms) replaces the
          // pending one.
          long loadTimeout = SettingsManager.getLong("rred_t", 10000);
          Handler handler = ((RedirectController) state).handler;
          handler.removeCallbacksAndMessages(((RedirectController) state).timeoutToken);
          handler.postAtTime(new RedirectTimeout((RedirectController) state, url),
              ((RedirectController) state).timeoutToken, SystemClock.uptimeMillis() + loadTimeout);
        }
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    switch (mode) {
      case 0:
        ((WebViewDialog) state).onLoadError();
        return;
      default:
        super.onReceivedError(view, errorCode, description, failingUrl);

        // When errors are hidden, nothing is reported and hadError stays unchanged.
        if (!AdEnvironment.shouldHideErrors()) {
          boolean loggingEnabled = AppLog.enabled;
          EventLog report = new EventLog(12, "redirect_error_view");
          String dmsg = "received error " + errorCode + " " + failingUrl;
          report.setMessage(dmsg);
          report.send();
          ((RedirectController) state).errorView.setVisibility(View.VISIBLE);
          ((RedirectController) state).hadError = true;
        }
    }
  }
}
