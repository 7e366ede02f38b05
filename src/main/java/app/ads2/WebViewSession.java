/*
 * Banner holder around a WebView: pausing the adapter disables zoom on it through PlatformCompat2,
 * and resuming enables JavaScript on it. The content view and scheme go to BannerViewHolder.
 */
package app.ads2;

import android.view.View;
import android.webkit.WebView;

import app.greeting.PlatformCompat2;

public final class WebViewSession extends BannerViewHolder {
    public final WebView webView;

    public WebViewSession(View contentView, String scheme, WebView appView) {
        super(contentView, scheme);

        webView = appView;
    }

    @Override
    public void pauseAdapter() {
        PlatformCompat2.getInstance().disableZoom(webView);
    }

    @Override
    public void resumeAdapter() {
        PlatformCompat2.getInstance().enableJavascript(webView);
    }
}
