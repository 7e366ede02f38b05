/*
 * Creates an instance of a CustomEventBanner class named in JSON, requests a banner from it on a
 * Handler's thread and waits a short time for the result.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.greeting.UiUtils;

import com.appbrain.mediation.AdMobAppBrainBannerAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import geometry.IntSize;

import tasks.Callback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class CustomBannerAdapter extends ProviderConfig {
    public String className;
    public String extra;
    public Handler handler;

    public CustomBannerAdapter(Context context) {
        super(context);
    }


    /**
     * Missing keys become empty strings through optString. new Handler() binds to the looper of
     * the thread calling configure, so that thread must have one, and later banner requests run
     * there.
     */
    @Override
    public final void configure(JSONObject json) {
        className = json.optString("clazz");
        extra = json.optString("extra");
        handler = new Handler();
    }

    /**
     * Returns null when context yields no Activity, or when the class cannot be loaded, cast or
     * instantiated. The wait lasts at most 500 ms; after a timeout or an interrupt, results[0] is
     * returned as is and may be null. If createView itself runs on the handler's thread, the
     * posted request cannot run before the wait ends.
     */
    @Override
    public final AdViewProvider createView(Context context, IntSize size, Callback callback) {
        Activity activity = UiUtils.findActivity(context);
        if (activity == null) {
            return null;
        }
        CustomEventBanner banner;
        try {
            banner = (CustomEventBanner) Class.forName(className).newInstance();
        } catch (Throwable e) {
            e.toString();
            return null;
        }
        // The banner is requested on the handler's thread; wait briefly for its result.
        AdViewProvider[] results = new AdViewProvider[1];
        CountDownLatch latch = new CountDownLatch(1);
        handler.post(new BannerRequestTask(this, banner, activity, latch, results, context));
        try {
            latch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignore) {
        }
        return results[0];
    }

    /**
     * Uses the same ad size calculation as the banner request.
     */
    @Override
    public final int getDefaultHeight(Context context) {
        return AdMobAppBrainBannerAdapter.calcAdSize(context).a(context);
    }
}
