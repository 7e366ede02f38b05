/*
 * Per-location factory returning a fresh interstitial, possibly null.
 */
package interstitial;

import android.app.Activity;

public interface InterstitialCreator {
  Interstitial createInterstitial(Activity act, Location2 loc);
}
