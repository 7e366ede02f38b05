package app.ads2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads3.AdView;

/**
 * How a mediated banner's loader reaches its AdContainer: reset gives up on mediation, centerView
 * shows the loaded banner (or none).
 */
public final class ContainerCallback {
    public final AdContainer container;

    public ContainerCallback(AdContainer container) {
        this.container = container;
    }

    /**
     * Destroys the ad, makes the container's refresher (the SDK's own banner) the banner view's
     * presenter and resets it.
     */
    public final void reset() {
        container.destroyAd();
        ((AdView) container.host.value).presenter = container.refresher;
        container.refresher.reset();
    }

    /**
     * A null view destroys the ad and calls setPaused(false). A non-null view is centred in the
     * host and calls setPaused(true).
     */
    public final void centerView(View view) {
        boolean hasView;
        if (view == null) {
            container.destroyAd();
            hasView = false;
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            FrameLayout.LayoutParams layoutParams;
            if (params == null) {
                // With no existing params the view fills the width and wraps its height; otherwise
                // its own width and height are kept.
                layoutParams = new FrameLayout.LayoutParams(-1, -2);
            } else {
                layoutParams = new FrameLayout.LayoutParams(params);
            }
            layoutParams.gravity = Gravity.CENTER;
            container.host.setContentView(view, layoutParams);
            hasView = true;
        }
        container.cfg.setPaused(hasView);
    }
}
