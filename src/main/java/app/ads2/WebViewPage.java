/*
 * Wraps a WebView and a URL in one WebViewSession at construction. createView returns that same
 * session for any size where both dimensions are nonzero, and null otherwise.
 */
package app.ads2;

import android.webkit.WebView;


public final class WebViewPage extends BaseCardBuilder {
    public final WebViewSession page;

    public WebViewPage(WebView wv, String url) {
        this.page = new WebViewSession(wv, url, wv);
    }

    @Override
    public final BannerViewHolder createView(int width, int height) {
        if (width != 0 && height != 0) {
            return page;
        }
        return null;
    }
}
