package app.ads2;

import app.greeting.BackgroundExecutor2;
import app.greeting.PlatformCompat2;
import app.greeting.ResultCallback;

/**
 * Decides in the background whether a banner is sampled. It reads free space, then on the main
 * thread checks it against a random draw. The Boolean decision goes to the callback.
 */
public final class SampleCheckTask extends BackgroundExecutor2 {
  public final BannerController owner;
  public final ResultCallback callback;

  public SampleCheckTask(BannerController bannerController, ResultHandler onLoadCallback) {
    owner = bannerController;
    callback = onLoadCallback;
  }

  @Override
  public final Object doInBackground(Object[] args) {
    return PlatformCompat2.getInstance().getFreeSpaceKb();
  }

  @Override
  public final void onPostExecute(Object result) {
    int freeSpaceKb = ((Integer) result).intValue();
    boolean qualifies = false;
    // Less than 5000 KB of free space always yields false, with no draw.
    if (freeSpaceKb >= 5000) {
      double sampleRate;
      double randomValue = Math.random();
      if (owner.config.fullscreen) {
        sampleRate = SettingsManager.getDouble("bmedsample", 1.0);
      } else {
        sampleRate = SettingsManager.getDouble("bsample", 1.0);
      }
      // The rate ("bmedsample" for fullscreen, else "bsample", default 1.0) is clamped to 0..1. So
      // 1.5 always samples and -0.2 never does.
      qualifies = (randomValue < Math.max(0.0, Math.min(1.0, sampleRate)));
    }
    Boolean shouldShow = Boolean.valueOf(qualifies);
    callback.onResult(shouldShow);
  }
}
