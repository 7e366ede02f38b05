/*
 * Wraps one AdMob interstitial that starts loading in the constructor; InterstitialLoadCallback
 * stores the loaded ad and marks it ready.
 */
package interstitial;

import android.app.Activity;

public final class AdMobInterstitial extends Interstitial {
  public final Activity activity;
  public final String adUnitId;
  public z3.a_2 ad;

  public AdMobInterstitial(Activity act, String adUnitId, Location2 location) {
    super(location);
    activity = act;
    this.adUnitId = adUnitId;
    load();
  }

  @Override
  public final void load() {
    // Cleared so a stale ad is dropped while a new request is pending.
    ad = null;
    p3.g_2 request = new p3.g_2(new AdRequestBuilder());
    z3.a_2.load(activity, adUnitId, request, new InterstitialLoadCallback(this));
  }

  @Override
  public final void show() {
    // Valid only after a load succeeded; until then ad is null.
    ad.show(activity);
  }
}
