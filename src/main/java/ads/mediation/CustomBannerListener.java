package ads.mediation;

import android.view.View;

import app.ads.ViewAdListener;

import java.util.concurrent.CountDownLatch;

/**
 * Hears a custom-event banner for CustomBannerAdapter: a loaded view goes into the one-slot
 * results, and a load or a failure releases the latch the adapter waits on.
 */
public final class CustomBannerListener implements ViewAdListener {
    public final CountDownLatch latch;
    public final AdViewProvider[] results;

    public CustomBannerListener(CountDownLatch latch, AdViewProvider[] results) {
        this.latch = latch;
        this.results = results;
    }

    /**
     * The view is stored before the latch is counted down, so a thread returning from await sees
     * it.
     */
    @Override
    public void onAdLoaded2(View view) {
        results[0] = new ViewWrapper(view);
        latch.countDown();
    }

    @Override
    public void onAdFailedToLoad2(int errorCode) {
        latch.countDown();
    }

    @Override
    public void onAdClicked() {
    }
}
