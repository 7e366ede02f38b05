/*
 * Asks a CustomEventBanner for an ad; CustomBannerAdapter posts it to its handler.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.appbrain.mediation.AdMobAppBrainBannerAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import java.util.concurrent.CountDownLatch;

public final class BannerRequestTask implements Runnable {
    public final CustomBannerAdapter adapter;
    public final AdViewProvider[] results;
    public final CountDownLatch latch;
    public final Context context;
    public final CustomEventBanner banner;
    public final Activity activity;

    public BannerRequestTask(CustomBannerAdapter adapter, CustomEventBanner banner, Activity activity, CountDownLatch latch, AdViewProvider[] results, Context context) {
        this.adapter = adapter;
        this.banner = banner;
        this.activity = activity;
        this.latch = latch;
        this.results = results;
        this.context = context;
    }



    /**
     * The listener receives the latch and the one-slot results array that createView waits on. The
     * banner receives the adapter's extra string and a size computed from context.
     */
    @Override
    public final void run() {
        banner.requestBannerAd(activity, new CustomBannerListener(latch, results), adapter.extra, AdMobAppBrainBannerAdapter.calcAdSize(context), null, null);
    }
}
