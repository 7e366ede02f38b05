package mediation;

import app.ads2.LifecycleListener;

/**
 * Cleans up the interstitial holder when the activity is destroyed.
 */
public final class ActivityLifecycleListener implements LifecycleListener {
  public final MediatedInterstitial2 holder;

  public ActivityLifecycleListener(MediatedInterstitial2 holder) {
    this.holder = holder;
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onResume() {
  }

  /**
   * Only destruction matters here. It runs the holder's postLoad, as a close or a failed open
   * does.
   */
  @Override
  public void onDestroy() {
    holder.postLoad();
  }
}
