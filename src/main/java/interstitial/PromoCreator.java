/*
 * Creator for none and unrecognized configs; ignores the activity and returns a PromoInterstitial.
 */
package interstitial;

import android.app.Activity;

public final class PromoCreator implements InterstitialCreator {

  @Override
  public final Interstitial createInterstitial(Activity act, Location2 loc) {
    return new PromoInterstitial(loc);
  }
}
