package app.ads;

/**
 * Stand-in for the mobile ads SDK's listener of a custom-event interstitial (the SDK is not served
 * here): the click and load-failure calls of AdListener.
 */
public interface AdEventListener extends AdListener {
}
