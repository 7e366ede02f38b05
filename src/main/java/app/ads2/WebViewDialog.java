package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import app.catalog.AppAlert;
import app.greeting.PlatformCompat2;

/**
 * A web alert: a dialog whose WebView shows the alert's page. A "close://" link closes it, other
 * links open once the page has loaded (RedirectWebViewClient mode 0). show() loads the page, and
 * the dialog itself shows once the page has loaded (onLoaded), through AlertDialogFragment.
 */
public final class WebViewDialog extends Dialog {
    public final AppAlert alert;
    public final WebView webView;
    public final View view;
    /** Set when the user cancels the dialog. */
    public boolean cancelled;
    /** Set when the page could not load; the dialog then never shows. */
    public boolean closed;
    /** Set while the dialog is being dismissed. */
    public boolean closing;
    public boolean pageLoaded;
    public Runnable onLoaded;
    public Runnable callback;

    public WebViewDialog(Activity activity, AppAlert alert) {
        super(activity);
        this.alert = alert;
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(activity);
        PlatformCompat2.getInstance().enableJavascript(webView);
        webView.setWebViewClient(new RedirectWebViewClient(this, activity, 0));
        webView.setWebChromeClient(new WebConsoleChromeClient());
        view = webView;
        setContentView(view);
        setOnCancelListener(new CancelListener(this, 0));
    }

    /** Loads the alert's page into the dialog. */
    public static void setup(WebViewDialog dialog) {
        dialog.webView.loadUrl(dialog.alert.url);
    }

    /** Loads the alert's page; the callback shows the dialog once it has loaded. */
    public static void show(WebViewDialog dialog) {
        dialog.onLoaded = dialog.callback;
        setup(dialog);
    }

    /** The page could not load: the dialog is dropped. */
    public void onLoadError() {
        closed = true;
        SharedCaches.seen.remove(this);
    }

    @Override
    public void cancel() {
        closing = true;
        super.cancel();
    }
}
