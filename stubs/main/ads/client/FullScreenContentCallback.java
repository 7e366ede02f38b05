package ads.client;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's full-screen ad events, reached through a binder.
 */
public interface FullScreenContentCallback extends IInterface {
    void onAdDismissed();

    void onAdImpression();

    void onAdFailedToShow(AdErrorParcel adErrorParcel);

    void onAdClicked();

    void onAdShowed();
}
