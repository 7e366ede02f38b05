/*
 * Handles the mediated interstitial's two timers, chosen by kind, and does nothing once the state
 * has moved on. Kind 0 acts only while the ad is still LOADING: it logs the timeout and reports
 * TIMEOUT to the callback queue. Any other kind acts only while the ad is still OPENING: it
 * records event 5 for the adapter in the ad unit's session, under the store's lock.
 */
package mediation;

import android.util.Log;

import app.ads2.AdCallbackQueue;

import proto.AdapterConfig;

/**
 * Task run when the interstitial times out.
 */
public final class InterstitialTimeoutTask implements Runnable {
  public final MediatedInterstitial interstitial;
  public final int kind;

  public InterstitialTimeoutTask(MediatedInterstitial interstitial, int kind) {
    this.kind = kind;
    this.interstitial = interstitial;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        if (interstitial.state == InterstitialState.LOADING) {
          // LOADING_TIMEOUT keeps a late onLoaded or onLoadFailed valid, since both still accept
          // this state.
          interstitial.state = InterstitialState.LOADING_TIMEOUT;
          Log.println(3, "AppBrain", "Timeout loading mediated interstitial from "
              + interstitial.response.getAdapterType());
          interstitial.callback.fail(FailureReason.TIMEOUT);
        }
        break;
      default:
        if (interstitial.state == InterstitialState.OPENING) {
          Log.println(3, "AppBrain", "Timeout showing mediated interstitial from "
              + interstitial.response.getAdapterType());
          AdCallbackQueue cb = interstitial.callback;
          EventStore store = EventStore.getInstance();
          String adUnitKey = ((MediatedInterstitial2) cb.holder).adUnitKey;
          synchronized (store) {
            Session record = store.findSession(adUnitKey);
            if (record != null) {
              record.addEvent(((AdapterConfig) cb.response).adapterId, 5);
              store.persist(record);
            }
          }
        }
    }
  }
}
