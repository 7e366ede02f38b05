package config;

import interstitial.InterstitialManager;

/**
 * Switches of the app's ads.
 */
public final class AdConfig {
    /**
     * The interstitial switch: InterstitialManager's, which the ih_adenabled setting sets.
     */
    public static final AdConfig interstitials = new AdConfig();

    public boolean isEnabled() {
        return InterstitialManager.enabled;
    }
}
