package app.ads2;

import app.catalog.AdPlacement;

/**
 * What a click on an SDK ad asks the launcher to show: the interstitial options, where the click
 * came from, and the banner's design code.
 */
public final class LaunchRequest {
    public final InterstitialOptions options;
    public final AdPlacement placement;
    public int code;
    public boolean fromBanner;

    public LaunchRequest(InterstitialOptions options, AdPlacement placement) {
        this.options = options;
        this.placement = placement;
    }
}
