package interstitial;

/**
 * Interstitial that shows nothing and is always ready.
 */
public final class PromoInterstitial extends Interstitial {

    /**
     * Ready at once, so a show request never has to wait.
     */
    public PromoInterstitial(Location2 location) {
        super(location);
        markReady();
    }

    /**
     * Shows nothing; dismiss notifies the listener and reloads when retry is set.
     */
    @Override
    public final void show() {
        // Send a NOOP to the onDismiss listener
        dismiss();
    }

    @Override
    public final void load() {
        markReady();
    }
}
