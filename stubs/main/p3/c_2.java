package p3;

/**
 * Stand-in for the mobile ads SDK's ad listener: what a banner view reports about its ad. Every
 * event does nothing unless a subclass overrides it.
 */
public abstract class c_2 {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(m_2 error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
