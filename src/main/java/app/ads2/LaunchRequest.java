package app.ads2;

import app.ads3.InterstitialListener;
import app.catalog.AdPlacement;

/**
 * What the launcher shows: the screen's options, where the show was asked from, the listener told
 * when the screen opens and closes, and for a banner click the banner's design code.
 */
public final class LaunchRequest {
    public final InterstitialOptions options;
    public final AdPlacement placement;
    public InterstitialListener listener;
    public int code;
    public boolean fromBanner;

    public LaunchRequest(InterstitialOptions options, AdPlacement placement) {
        this.options = options;
        this.placement = placement;
    }
}
