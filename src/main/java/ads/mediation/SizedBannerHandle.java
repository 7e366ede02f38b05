/*
 * Supplies an ad view from the app.ads3 library: getView creates it, sets its id and size modes,
 * and starts loading. The view callbacks do nothing, so AdContainerView's pause, resume and
 * teardown reach this ad only through generic view handling and child removal.
 */
package ads.mediation;

import android.content.Context;
import android.view.View;

import app.ads3.AdLoadTask;
import app.ads3.AdType;
import app.ads3.SizeMode;
import app.ads3.AdView;
import app.ads3.SizeUpdate;

import app.greeting.BackgroundExecutor;
import app.greeting.UiUtils;

import geometry.IntSize;

public final class SizedBannerHandle implements AdViewProvider {
  public final MultiAdapter config;
  public final Context context;
  public final IntSize size;

  public SizedBannerHandle(MultiAdapter config, Context context, IntSize size) {
    this.config = config;
    this.context = context;
    this.size = size;
  }

  @Override
  public View getView() {
    AdView adView = new AdView(context);
    // For this handle, config.data holds an AdType.
    adView.setAdId((AdType) config.data);
    // A positive pixel size in a dimension selects MATCH_PARENT, which fills the exact size
    // onMeasure gives the container; 0 selects RESPONSIVE.
    SizeMode widthMode = size.width > 0 ? SizeMode.MATCH_PARENT : SizeMode.RESPONSIVE;
    SizeMode heightMode = size.height > 0 ? SizeMode.MATCH_PARENT : SizeMode.RESPONSIVE;
    // The mode update is posted to the main thread and loading runs on the background executor, so
    // getView returns without waiting for the ad.
    UiUtils.runOnMain(new SizeUpdate(adView, widthMode, heightMode));
    BackgroundExecutor.instance.executor.execute(new AdLoadTask(adView, 1));
    return adView;
  }

  @Override
  public void onViewShown(View view) {
  }

  @Override
  public void onViewHidden(View view) {
  }

  @Override
  public void onViewDestroyed(View view) {
  }
}
