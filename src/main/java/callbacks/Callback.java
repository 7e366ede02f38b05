package callbacks;

import stats.StatsUploader;

/**
 * Kind 8 rereads the StatsUploader's settings, run after the config ping has stored new ones.
 */
public final class Callback implements Runnable {
  public final Object target;

  public Callback(Object target, int kind) {
    this.target = target;
  }

  @Override
  public final void run() {
    ((StatsUploader) target).reloadConfig();
  }
}
