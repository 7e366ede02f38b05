/*
 * Runs one of three deferred actions on a MediatedInterstitial2, chosen by kind. Kind 0 fetches
 * the ad unit's config through the shared ConfigCache, creating the cache on first use, and hands
 * the result to an InterstitialConfigCallback. Kind 1 marks the holder shown, destroys every
 * queued request, empties the queue and unregisters the activity callback. Any other kind ends a
 * request that produced nothing: it sets the session state to 4, calls postLoad and reports
 * failure code 1 to the listener.
 */
package mediation;

import app.ads2.ActivityListeners;

/**
 * Tasks for the interstitial holder.
 */
public final class InterstitialTask implements Runnable {
  public final MediatedInterstitial2 interstitial;
  public final int kind;

  public InterstitialTask(MediatedInterstitial2 interstitial, int kind) {
    this.kind = kind;
    this.interstitial = interstitial;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        interstitial.getClass();
        // Get the configuration
        ConfigCache cache = ConfigCache.instance;
        if (cache == null) {
           cache = new ConfigCache();
           ConfigCache.instance = cache;
        }
        InterstitialConfigCallback callback = new InterstitialConfigCallback(interstitial);
        cache.fetchConfig(interstitial.adUnit, 1, callback);
        break;
      case 1:
        // The shown flag makes this cleanup run at most once per holder.
        if (!interstitial.shown) {
          interstitial.shown = true;
          RequestQueue pending = interstitial.pending;
          for (int i = 0, size = pending.requests.size(); i < size; i++) {
            ((MediatedInterstitial) pending.requests.get(i)).destroy();
          }
          pending.requests.clear();
          pending.current = null;
          ActivityListeners.unregisterListener(interstitial.callback);
        }
        break;
      default:
        // A current request is only set by onLoaded when some request reached LOADED, so a loaded
        // or shown ad makes this task do nothing.
        if (!interstitial.shown && interstitial.pending.current == null) {
          EventStore store = EventStore.getInstance();
          String adUnitKey = interstitial.adUnitKey;
          synchronized (store) {
            Session record = store.findSession(adUnitKey);
            if (record != null) {
              record.state = 4;
              store.persist(record);
            }
          }
          interstitial.postLoad();
          interstitial.listener.onAdFailed(1);
        }
    }
  }
}
