package mediation;

import android.app.Activity;
import android.util.Log;

import app.ads.callbacks.AdapterCallback;
import app.ads2.AdCallbackQueue;
import app.ads2.AppContext;
import app.ads2.SettingsManager;
import app.ads2.StatsHolder;
import app.greeting.UiUtils;

import proto.AdapterConfig;

import java.util.EnumSet;

/**
 * Tracks and manages a single mediated interstitial request.
 */
public final class MediatedInterstitial implements AdapterCallback {
  /**
   * The callback for which we're getting this ad.
   */
  public final AdCallbackQueue callback;
  /**
   * The AdapterResponse holding the adId and the network.
   */
  public final AdapterConfig response;
  /**
   * The adapter for this ad.
   */
  public final InterstitialAdapterHolder adapter;
  /**
   * The maximum time when the ad should be shown.
   */
  public final long showTimeoutMs;
  /**
   * The maximum time when the ad should be loaded.
   */
  public final long loadTimeoutMs;

  /**
   * The current state of this ad.
   */
  public InterstitialState state;

  /**
   * Sets up a new MediatedInterstitial.
   *
   * @param activity the current activity
   * @param adapter the adapter that was created to load this ad
   * @param response the response that this ad corresponds to
   * @param callback the callback to inform when an event happens
   */
  public MediatedInterstitial(Activity activity, InterstitialAdapterHolder adapter, AdapterConfig response, AdCallbackQueue callback) {
    this.adapter = adapter;
    this.response = response;
    this.callback = callback;

    SettingsManager stats = StatsHolder.INSTANCE;
    stats.getClass();
    // Read once per request. The defaults are 5000 ms to load and 3000 ms to show.
    long loadTimeout = SettingsManager.getLong("medinloti", 5000L);
    long showTimeout = SettingsManager.getLong("medinshoti", 3000L);

    loadTimeoutMs = loadTimeout;
    showTimeoutMs = showTimeout;
  }

  /**
   * Checks that we're on the UI thread and that we are in the right state for the event to be
   * happening. Returns true if the app should handle the callback.
   */
  public boolean checkState(String description, EnumSet expectedStates) {
    // Adapter callbacks are expected on the main thread.
    AppContext.verify("Not on UI thread when expected to!", UiUtils.isOnMainThread());
    String msg = "Mediated interstitial from " + response.getAdapterType() + " " + description;
    // Callbacks in an unexpected state are logged and ignored. This covers late or duplicate
    // callbacks, such as onLoaded after destroy().
    if (!expectedStates.contains(state)) {
      Log.println(3, "AppBrain", msg + ", but ignoring because of unexpected state: " + state);
      return false;
    } else {
      Log.println(3, "AppBrain", msg);
      return true;
    }
  }

  /**
   * Calls destroy() on the current ad and sets the state to destroyed.
   */
  public void destroy() {
    // Running this twice is harmless: the adapter is destroyed at most once, and state becomes
    // DESTROYED before destroyAdapter runs.
    if (state != InterstitialState.DESTROYED) {
      Log.println(3, "AppBrain", "Destroying mediated interstitial from " + response.getAdapterType());
      state = InterstitialState.DESTROYED;
      adapter.destroyAdapter();
    }
  }

  // Public methods

  public void onAdClicked() {
    // A click while OPENING implies the ad opened, so the state is promoted to OPENED before the
    // check.
    if (state == InterstitialState.OPENING) {
      state = InterstitialState.OPENED;
    }
    if (checkState("clicked", EnumSet.of(InterstitialState.OPENED))) {
      AdCallbackQueue cb = callback;
      cb.clicked = true;
      EventStore.getInstance().recordTimeout(((MediatedInterstitial2) cb.holder).adUnitKey);
      ((MediatedInterstitial2) cb.holder).listener.onAdShown();
    }
  }

  public void onAdClosed() {
    // The adapter is destroyed before the close is recorded and the listener is told.
    if (checkState("closed", EnumSet.of(InterstitialState.OPENING, InterstitialState.OPENED))) {
      destroy();
      AdCallbackQueue cb = callback;
      EventStore.getInstance().recordShown(((MediatedInterstitial2) cb.holder).adUnitKey);
      ((MediatedInterstitial2) cb.holder).postLoad();
      ((MediatedInterstitial2) cb.holder).listener.onAdClicked2(cb.clicked);
    }
  }

  public void onLoadFailed(FailureReason reason) {
    // A load failure reported while OPENING is handled as an open failure.
    if (state == InterstitialState.OPENING) {
      onOpenFailed(reason);
    } else {
      EnumSet states = EnumSet.of(InterstitialState.LOADING, InterstitialState.LOADING_TIMEOUT);
      if (checkState("failed to load: " + reason, states)) {
        destroy();
        callback.fail(reason);
      }
    }
  }

  public void onOpenFailed(FailureReason reason) {
    EnumSet states = EnumSet.of(InterstitialState.OPENING);
    if (checkState("failed to open: " + reason, states)) {
      destroy();
      AdCallbackQueue cb = callback;
      EventStore store = EventStore.getInstance();
      String adUnitKey = ((MediatedInterstitial2) cb.holder).adUnitKey;
      synchronized (store) {
        Session record = store.findSession(adUnitKey);
        if (record != null) {
          // Unlike the show timeout, an open failure also destroys this request and sets the
          // record status to 4.
          record.addEvent(((AdapterConfig) cb.response).adapterId, reason.code);
          record.state = 4;
          store.persist(record);
        }
      }
      ((MediatedInterstitial2) cb.holder).postLoad();
    }
  }

  public void onLoaded() {
    EnumSet states = EnumSet.of(InterstitialState.LOADING, InterstitialState.LOADING_TIMEOUT);
    if (checkState("loaded", states)) {
      state = InterstitialState.LOADED;
      AdCallbackQueue cb = callback;
      MediatedInterstitial2 m2 = (MediatedInterstitial2) cb.holder;
      // Captured before current is replaced below. listener.onAdImpression() fires only if no request
      // was current beforehand.
      boolean pendingRequests = m2.pending.current != null;
      RequestQueue pending = ((MediatedInterstitial2) cb.holder).pending;
      if (pending.shown) {
        // Already shown
        AppContext.fail("Interstitial already shown");
      } else {
        MediatedInterstitial current = null;
        // The first LOADED request in list order becomes current, and every request after it is
        // destroyed, even one still loading. Requests before it are left as they are.
        for (int i = 0, size = pending.requests.size(); i < size; i++) {
          MediatedInterstitial request = (MediatedInterstitial) pending.requests.get(i);
          if (current != null) {
            request.destroy();
          } else if (request.state == InterstitialState.LOADED) {
            current = request;
          }
        }
        pending.current = current;
      }
      EventStore.getInstance().recordFilled(((MediatedInterstitial2) cb.holder).adUnitKey);
      if (!pendingRequests) {
        ((MediatedInterstitial2) cb.holder).listener.onAdImpression();
      }
    }
  }

  public void onOpened() {
    // Only an OPENING ad can be opened. If a click already moved the state to OPENED, this
    // callback is ignored.
    if (checkState("opened", EnumSet.of(InterstitialState.OPENING))) {
      state = InterstitialState.OPENED;
      AdCallbackQueue cb = callback;
      EventStore store = EventStore.getInstance();
      String adUnitKey = ((MediatedInterstitial2) cb.holder).adUnitKey;
      synchronized (store) {
        Session record = store.findSession(adUnitKey);
        if (record != null) {
          record.addEvent(((AdapterConfig) cb.response).adapterId, 1);
          store.persist(record);
        }
      }
      ((MediatedInterstitial2) cb.holder).listener.onAdDismissed();
    }
  }
}
