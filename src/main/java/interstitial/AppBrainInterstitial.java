/*
 * Drives one interstitial through an InterstitialBuilder: the constructor attaches a listener and
 * analytics label, picks the ad id and starts a background preload. show asks the builder's loader
 * for an InterstitialManager, adding a Sample with interval and ratio in offerwall mode.
 */
package interstitial;

import android.content.Context;

import app.ads2.AdRegistry;
import app.ads2.SettingsManager;
import app.ads3.AdOptions;
import app.ads3.AdType;
import app.ads3.InterstitialBuilder;
import app.greeting.BackgroundExecutor;
import app.holder.TaskUtil;

import app.catalog.Sample;

import java.util.List;

public final class AppBrainInterstitial extends Interstitial {
  public final Context context;
  public final boolean offerwall;
  public final InterstitialBuilder manager;

  public AppBrainInterstitial(Context ctx, Location2 location, boolean offerwall, AdType adId) {
    super(location);
    context = ctx;
    this.offerwall = offerwall;

    AppBrainListener listener = new AppBrainListener(this);
    AdOptions options = new AdOptions();
    InterstitialBuilder builder = new InterstitialBuilder(options);
    options.setCustomAnalytics("i_creator");
    builder.setListener2(listener);
    manager = builder;
    // An explicit ad id wins; otherwise only EXIT gets a default, and other locations leave the
    // builder's id unset.
    if (adId != null) {
      manager.setAdId(adId);
    } else if (location == Location2.EXIT) {
      // Default for an exit-dialog
      manager.setAdId(AdType.EXIT);
    }
    load();
  }

  @Override
  public final void load() {
    BackgroundExecutor background = BackgroundExecutor.instance;
    AppBrainPreloadTask task = new AppBrainPreloadTask(manager, context);
    background.ensureStarted();
    // If the executor does not accept the task, the preload runs inline on the calling thread so
    // loading still starts.
    if (!TaskUtil.tryExecute(background.executor, task)) {
      task.run();
    }
  }

  @Override
  public final void show() {
    boolean status;
    if (offerwall) {
      app.ads2.InterstitialManager presenter = (app.ads2.InterstitialManager) manager.adLoader.get();
      // Setting in seconds, default 86400, becomes 86,400,000 ms.
      long interval = SettingsManager.getLong("offerwall", 86400) * 1000L;
      double ratio = SettingsManager.getDouble("intshsam", 1.0);
      y5.r_2 builder = Sample.newBuilder();
      // Each field is written after a call to d(), and its presence bit is set with it: bit 1 for
      // the timestamp, bit 2 for the ratio.
      builder.d();
      Sample options = (Sample) builder.g;
      options.bitField |= 1;
      options.timestamp_ = interval;
      builder.d();
      Sample options2 = (Sample) builder.g;
      options2.bitField |= 2;
      options2.ratio_ = ratio;
      Sample built = (Sample) builder.b();
      List entries = AdRegistry.entries;
      status = presenter.requestShow(context, built, SettingsManager.getDouble("iskip", 0.0), null);
    } else {
      List entries = AdRegistry.entries;
      double skip = SettingsManager.getDouble("iskip", 0.0);
      status = ((app.ads2.InterstitialManager) manager.adLoader.get()).requestShow(context, null, skip, null);
    }
    // A refused show runs the listener at once via dismiss, which also reloads when retry is set.
    if (!status) {
      dismiss();
    }
  }
}
