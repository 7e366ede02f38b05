/*
 * Acts on the mediation server's result for a MediatedInterstitial2, but only while its shown flag
 * is false. A null result, or one with no adapters, leads to postLoad and the listener's
 * onAdImpression. Otherwise the config id is stored under adUnitKey, the adapters are queued and
 * loadNextAdapter runs.
 */
package mediation;

import app.greeting.ResultCallback;
import proto.MediationConfig;

import java.util.Objects;

/**
 * Hands the mediation server's config for an interstitial to its MediatedInterstitial2.
 */
public final class InterstitialConfigCallback implements ResultCallback {
  public final Object target;

  public InterstitialConfigCallback(Object manager) {
    this.target = manager;
  }

  @Override
  public void onResult(Object value) {
    MediationConfig result = (MediationConfig) value;
    MediatedInterstitial2 inter = (MediatedInterstitial2) this.target;
    if (!inter.shown) {
      if (result == null || result.adapters.size() == 0) {
        Objects.toString(result);
        inter.postLoad();
        inter.listener.onAdImpression();
      } else {
        EventStore.getInstance().setMessage(inter.adUnitKey, result.id);
        inter.adapterQueue.loadItems(result);
        inter.loadNextAdapter();
      }
    }
  }
}
