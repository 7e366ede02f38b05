package interstitial;

import android.content.Context;

import app.ads2.AdRegistry;
import app.ads2.InterstitialPresenter;
import app.ads2.RemoteSettings;
import app.ads3.AdType;
import app.ads3.BuilderOptions;
import app.ads3.DispatchRunnable;
import app.ads3.InterstitialBuilder;
import app.greeting.BackgroundExecutor;
import app.holder.TaskUtil;
import app.holder.TypedHolder;

import proto.InterstitialOptions;

import java.util.List;

/**
 * Loads through the background executor; offerwall selects the show path with extra options.
 */
public final class AppBrainInterstitial extends Interstitial {
  public final Context context;
  public final boolean offerwall;
  public final InterstitialBuilder manager;

  public AppBrainInterstitial(Context ctx, Location2 location, boolean offerwall, AdType adId) {
    super(location);
    context = ctx;
    this.offerwall = offerwall;

    TypedHolder listener = new TypedHolder(this, 24);
    BuilderOptions options = new BuilderOptions();
    InterstitialBuilder builder = new InterstitialBuilder(options);
    options.setTag("i_creator");
    builder.setListener(listener);
    manager = builder;
    // An explicit ad id wins; otherwise only the exit location gets a default id.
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
    DispatchRunnable task = new DispatchRunnable(2, manager, context);
    // The executor is started before submitting; if it rejects the task, loading runs on the
    // calling thread.
    background.ensureStarted();
    if (!TaskUtil.tryExecute(background.executor, task)) {
      task.run();
    }
  }

  @Override
  public final void show() {
    boolean status;
    if (offerwall) {
      InterstitialPresenter presenter = (InterstitialPresenter) manager.presenter.get();
      // Remote value in seconds, defaulting to 86400, so the default interval is 86,400,000 ms.
      long interval = RemoteSettings.getLong(86400, "offerwall") * 1000L;
      double ratio = RemoteSettings.getDouble("intshsam", 1.0);
      y5.r_2 builder = InterstitialOptions.newBuilder();
      builder.d();
      InterstitialOptions options = (InterstitialOptions) builder.g;
      // Bit 1 marks offerwallInterval as set and bit 2 marks ratio.
      options.presentFields |= 1;
      options.offerwallInterval = interval;
      builder.d();
      InterstitialOptions options2 = (InterstitialOptions) builder.g;
      options2.presentFields |= 2;
      options2.ratio = ratio;
      InterstitialOptions built = (InterstitialOptions) builder.b();
      List entries = AdRegistry.entries;
      status = presenter.show(context, built, RemoteSettings.getDouble("iskip", 0.0), null);
    } else {
      List entries = AdRegistry.entries;
      double skip = RemoteSettings.getDouble("iskip", 0.0);
      status = ((InterstitialPresenter) manager.presenter.get()).show(context, null, skip, null);
    }
    // False means nothing was shown, so dismiss tells the listener at once and may reload.
    if (!status) {
      dismiss();
    }
  }
}
