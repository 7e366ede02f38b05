/*
 * Callbacks for an ad click and for a failed load carrying an error code.
 */
package app.ads;

public interface AdListener {
    void onAdClicked();
    void onAdFailedToLoad2(int errorCode);
}
