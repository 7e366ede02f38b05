/*
 * Builds AppBrain interstitials carrying the maybe flag and an optional ad type; the constructor
 * rejects a non-null type whose interstitial flag is false.
 */
package interstitial;

import android.app.Activity;

import app.ads2.AppContext;
import app.ads3.AdType;

public final class AppBrainCreator implements InterstitialCreator {
  public final boolean maybe;
  public final AdType adType;

  /**
   * @param maybe true for an "maybe" interstitial
   */
  public AppBrainCreator(boolean maybe, AdType adType) {
    boolean valid = adType == null || adType.interstitial;
    if (!valid) {
      // The raw template is the fallback if formatting throws, so fail always gets a message.
      String message = "Not an interstitial adId: %s";
      try {
        message = String.format("Not an interstitial adId: %s", adType);
      } catch (RuntimeException e) {
      }
      AppContext.fail(message);
    }

    this.maybe = maybe;
    this.adType = adType;
  }

  @Override
  public final Interstitial createInterstitial(Activity act, Location2 loc) {
    return new AppBrainInterstitial(act, loc, maybe, adType);
  }
}
