package app.ads2;

import app.ads3.InterstitialListener;

/**
 * The listener an interstitial manager hands to the interstitial it preloads or shows. Only the
 * manager's current listener counts: one handed out before the last dismissAd changes nothing.
 */
public final class ManagerListener implements InterstitialListener {
    public final InterstitialManager manager;

    public ManagerListener(InterstitialManager manager) {
        this.manager = manager;
    }

    /**
     * Closed; clicked tells whether the ad was clicked. The app's listener hears of it once the
     * manager has taken it.
     */
    @Override
    public final void onAdClicked2(boolean clicked) {
        if (manager.onDismissed(this) && manager.listener != null) {
            manager.listener.onAdClicked2(clicked);
        }
    }

    /**
     * Opened.
     */
    @Override
    public final void onAdDismissed() {
        if (manager.dismissListener == this && manager.listener != null) {
            manager.listener.onAdDismissed();
        }
    }

    /**
     * The mediated preload found no ad: the manager falls back to its own offer. A screen that
     * failed to open ends the show, and the app's listener hears of the failure.
     */
    @Override
    public final void onAdFailed(int code) {
        synchronized (manager) {
            if (manager.dismissListener == this && manager.state == 2) {
                manager.tryShow(null);
                return;
            }
        }
        if (manager.onDismissed(this) && manager.listener != null) {
            manager.listener.onAdFailed(code);
        }
    }

    /**
     * The mediated preload is done: with an ad loaded the manager is ready, else it falls back to
     * its own offer.
     */
    @Override
    public final void onAdImpression() {
        synchronized (manager) {
            if (manager.dismissListener != this || manager.state != 2) {
                return;
            }
            if (manager.activeInterstitial != null && manager.activeInterstitial.pending.current != null) {
                manager.setState(3);
                InterstitialManager.preloadDelayPolicy.recordSuccess(manager.request.adId);
                if (manager.listener != null) {
                    app.greeting.UiUtils.postToMain(new InterstitialAction(manager, 1));
                }
            } else {
                manager.tryShow(null);
            }
        }
    }

    /**
     * Clicked.
     */
    @Override
    public final void onAdShown() {
        if (manager.dismissListener == this && manager.listener != null) {
            manager.listener.onAdShown();
        }
    }
}
