/*
 * Builds a screen whose only visible parts are a centred spinner and a hidden error text, while an
 * invisible WebView loads the click address. The WebView's client and this screen share one
 * RedirectController, which both ends the redirects and closes the screen.
 */
package app.ads2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "redirect" screen: a spinner while a hidden WebView follows the click address ("url") to
 * where it leads (RedirectController); an error message shows if a page fails.
 */
public final class RedirectScreen extends OverlayPresenter {
    public RedirectController controller;
    public WebView webView;

    public RedirectScreen(OfferWallHost host) {
        super(host);
    }

    @Override
    public String getTag() {
        return "redirect";
    }

    @Override
    public View createView(Bundle arguments, Bundle savedState) {
        FrameLayout frame = new FrameLayout(themedContext);
        webView = new WebView(host.getActivity());
        webView.setVisibility(View.INVISIBLE);
        // The 1 by 1 size and INVISIBLE state let the WebView load pages without being seen; the
        // spinner is what the user sees.
        frame.addView(webView, new FrameLayout.LayoutParams(1, 1));
        ProgressBar spinner = new ProgressBar(themedContext);
        frame.addView(spinner, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView errorView = new TextView(themedContext);
        errorView.setText("The link could not be opened.");
        errorView.setVisibility(View.GONE);
        frame.addView(errorView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // The controller must exist before the client gets it and before loadUrl starts page
        // events.
        controller = new RedirectController(this, errorView);
        webView.setWebViewClient(new RedirectWebViewClient(controller, spinner, 1));
        webView.loadUrl(arguments.getString("url"));
        return frame;
    }

    @Override
    public void onDestroy() {
        // Drops any callback still posted under timeoutToken, so a pending timeout cannot run
        // finish once the screen is gone.
        controller.handler.removeCallbacksAndMessages(controller.timeoutToken);
        webView.destroy();
    }
}
