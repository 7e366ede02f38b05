package androidx.fragment.app;

import app.ads2.OfferWallBridge;

/**
 * An app on the offer-wall page was clicked (OfferWallBridge.appClicked): the screen counts the
 * click and the app's store page opens, with the page's ad text as the install referrer.
 */
public final class OfferWallAppClick implements Runnable {
    public final OfferWallBridge bridge;
    public final String adText;
    public final String packageName;
    public final String category;
    public final String rank;
    public final int appIndex;

    public OfferWallAppClick(OfferWallBridge bridge, String adText, String packageName, String category, String rank, int appIndex) {
        this.bridge = bridge;
        this.adText = adText;
        this.packageName = packageName;
        this.category = category;
        this.rank = rank;
        this.appIndex = appIndex;
    }

    @Override
    public void run() {
        bridge.options.onStart();
        app.ads2.AdLauncher.openStore(bridge.activity, packageName, "offerwall", adText);
    }
}
