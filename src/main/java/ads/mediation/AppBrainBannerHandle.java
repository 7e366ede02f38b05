/*
 * Wraps one banner from the com.appbrain adapter library for AdContainerView: getView creates and
 * loads it, and the three view callbacks destroy, pause and resume it. AdContainerView calls
 * onViewShown on teardown, onViewHidden on pause and onViewDestroyed on resume, so each callback
 * matches that container step.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.appbrain.mediation.AdMobAppBrainBannerAdapter;

import app.greeting.IoUtil;

import ads.client.DebugFlags;

import bannerads.BannerAdSize;
import bannerads.BannerAdView;

import geometry.IntSize;

import interstitial.AdRequestBuilder;

import java.util.Set;

public final class AppBrainBannerHandle implements AdViewProvider {
  public final MultiAdapter config;
  public final Activity activity;
  public final Context context;
  public final IntSize size;

  public AppBrainBannerHandle(MultiAdapter config, Activity activity, IntSize size,
      Context context) {
    this.config = config;
    this.activity = activity;
    this.size = size;
    this.context = context;
  }

  @Override
  public View getView() {
    BannerAdView adView = new BannerAdView(activity);
    // For this handle, config.data holds the ad unit id as a String.
    adView.setAdUnitId((String) config.data);
    if (size.width > 0 && size.height > 0) {
      // The pixel size is converted back to dp: 640 × 100 px at density 2 gives 320 × 50 dp.
      int widthDp = Math.round(size.width / IoUtil.density);
      int heightDp = Math.round(size.height / IoUtil.density);
      // A positive size that rounds to zero still takes at least one dp
      adView.setAdSize(new BannerAdSize(widthDp == 0 ? 1 : widthDp, heightDp == 0 ? 1 : heightDp));
    } else {
      // Zero in either dimension lets the adapter compute the size for this context.
      adView.setAdSize(AdMobAppBrainBannerAdapter.calcAdSize(context));
    }
    AdRequestBuilder request = new AdRequestBuilder();
    // Test device ids from the shared reference are added to the request when present.
    Set<String> testDevices = (Set<String>) SharedReference.INSTANCE.value.get();
    if (testDevices != null && testDevices.size() > 0) {
      for (String testDevice : testDevices) {
        ((DebugFlags) request.target).testDevices.add(testDevice);
      }
    }
    adView.loadAd(new p3.g_2(request));
    return adView;
  }

  @Override
  public void onViewShown(View view) {
    if (view instanceof BannerAdView) {
      BannerAdView adView = (BannerAdView) view;
      adView.removeAllViews();
      adView.destroy();
    }
  }

  @Override
  public void onViewHidden(View view) {
    if (view instanceof BannerAdView) {
      BannerAdView adView = (BannerAdView) view;
      adView.pause();
    }
  }

  @Override
  public void onViewDestroyed(View view) {
    if (view instanceof BannerAdView) {
      BannerAdView adView = (BannerAdView) view;
      adView.resume();
    }
  }

}
