/*
 * Builds AdMob interstitials from one ad unit id fixed at construction; an empty id is reported at
 * construction and makes creation return null.
 */
package interstitial;

import android.app.Activity;
import android.text.TextUtils;

import app.ads2.AppContext;

public final class AdMobCreator implements InterstitialCreator {
  public final String adUnitId;

  public AdMobCreator(String adUnitId) {
    this.adUnitId = adUnitId;
    AppContext.verify("Provide ad unit ID", !TextUtils.isEmpty(adUnitId));
  }

  @Override
  public final Interstitial createInterstitial(Activity act, Location2 loc) {
    // Checked at each creation as well, so a null or empty id yields no interstitial.
    if (TextUtils.isEmpty(adUnitId)) {
      return null;
    }
    return new AdMobInterstitial(act, adUnitId, loc);
  }
}
