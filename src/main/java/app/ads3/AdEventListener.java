/*
 * Callbacks for when an ad is shown and when it closes, with a flag.
 */
package app.ads3;

public interface AdEventListener {
    void onAdClosed2(boolean flag);

    void onAdShown();
}
