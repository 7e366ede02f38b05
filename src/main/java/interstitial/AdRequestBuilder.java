package interstitial;

import ads.client.DebugFlags;

/**
 * Builds the ad request of an AdMob interstitial.
 */
public final class AdRequestBuilder {
    public Object target;

    public AdRequestBuilder() {
            DebugFlags debugFlags = new DebugFlags();
            this.target = debugFlags;
            // The emulator's device hash is registered as a test device by default
            debugFlags.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
    }
}
