package app.ads2;

/** Runs 2.5 s after the offer-wall page started loading: logs how far the load got. */
public final class PageLoadCheck implements Runnable {
    public final WebPageHost page;

    public PageLoadCheck(WebPageHost page) {
        this.page = page;
    }

    @Override
    public void run() {
        WebPageHost.loadHandler(page, "webview_loadurl_check " + page.webView.getProgress());
    }
}
