/*
 * Drives a mediated interstitial for one activity, trying ad-network adapters one at a time in the
 * order the WeightedPicker hands out their configs. loadNextAdapter does nothing once the queue is
 * shown or while a request is loading or loaded. Otherwise it picks the next config, builds its
 * adapter, queues a MediatedInterstitial and starts the load with a timeout. When the picker runs
 * dry, it waits once for requests in LOADING_TIMEOUT; after that it marks the session as shown,
 * posts InterstitialTask code 1 and reports failure to the listener. Outcomes are recorded in
 * EventStore using adUnitKey as the session id.
 */
package mediation;

import android.app.Activity;
import android.util.Log;

import app.ads2.AdCallbackQueue;
import app.ads2.AppContext;
import app.ads2.SettingsManager;
import app.ads2.StatsHolder;

import app.ads3.AdType;
import app.ads3.InterstitialListener;

import app.greeting.UiUtils;

import app.ads2.ActivityListeners;

import com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;

import proto.AdapterConfig;
import proto.AdapterType;

import java.util.Iterator;

public final class MediatedInterstitial2 {
    public final Activity activity;
    public final AdType adUnit;
    public final String adUnitKey;
    public final InterstitialListener listener;
    public boolean shown;
    /**
     * Lifecycle callback that is registered with ActivityListeners for this activity at
     * construction.
     */
    public final ActivityLifecycleListener callback;
    public final WeightedPicker adapterQueue = new WeightedPicker();
    public final RequestQueue pending = new RequestQueue();
    /**
     * When this is true, or when the config lacks bit 8, adapters are requested with identifier
     * rather than alternateIdentifier.
     */
    public boolean preferFallback = true;
    /**
     * Makes sure the LOADING_TIMEOUT wait is scheduled only once per instance; nothing in this
     * class sets it back to false.
     */
    public boolean timeoutScheduled;

    public MediatedInterstitial2(Activity activity, AdType adUnit, String adUnitKey,
            InterstitialListener listener) {
        this.activity = activity;
        this.adUnit = adUnit;
        this.adUnitKey = adUnitKey;
        this.listener = listener;
        callback = new ActivityLifecycleListener(this);
        ActivityListeners.registerListener(activity, callback);
    }

    public final void postLoad() {
        UiUtils.runOnMain(new InterstitialTask(this, 1));
    }

    public static final int NO_ADAPTER = 0;

    public final void loadNextAdapter() {
        RequestQueue queue = pending;
        // Once the queue has been shown, no further adapters are tried.
        if (queue.shown) {
            return;
        }
        Iterator it = queue.requests.iterator();
        // The loop first walks the existing requests and reaches the picking branch only when none
        // of them is LOADING or LOADED.
        while (true) {
            if (!it.hasNext()) {
                AdapterConfig config = adapterQueue.pick();
                if (config == null) {
                    Iterator it2 = queue.requests.iterator();
                    while (it2.hasNext()) {
                        MediatedInterstitial mediatedInterstitial =
                                (MediatedInterstitial) it2.next();
                        // If any request is in LOADING_TIMEOUT, failure is put off. The first
                        // time, InterstitialTask code 2 is posted after the configured delay,
                        // 10000 ms by default; later calls just return.
                        if (mediatedInterstitial.state == InterstitialState.LOADING_TIMEOUT) {
                            if (!timeoutScheduled) {
                                timeoutScheduled = true;
                                StatsHolder.INSTANCE.getClass();
                                long timeout = SettingsManager.getLong("medinwati", 10000L);
                                UiUtils.postToMainDelayed(new InterstitialTask(this, 2), timeout);
                                return;
                            }
                            return;
                        }
                    }
                    // All adapters are exhausted, so the session is forced into the shown state
                    // (4), which makes persist store it and start an upload.
                    EventStore eventStore = EventStore.getInstance();
                    synchronized (eventStore) {
                        Session session = eventStore.findSession(adUnitKey);
                        if (session != null) {
                            session.state = 4;
                            eventStore.persist(session);
                        }
                    }
                    postLoad();
                    listener.onAdFailed(1);
                    return;
                } else {
                    config.toString();
                    InterstitialAdapterHolder adapterType = null;
                    // Bit 1 marks the adapter type as present. Without it no adapter is built, and
                    // the config is reported as ADAPTER_NOT_FOUND.
                    if ((config.bitField0 & 1) == 1) {
                        AdapterType adapterId = config.getAdapterType();
                        AppBrainInterstitialAdapter adapter = null;
                        int ordinal = adapterId.ordinal();
                        // Ordinal 1 is constructed directly, and ordinals 2 to 6 are created from
                        // class names through MediationUtil. Any other ordinal, or a lookup that
                        // returns null, leaves the adapter null.
                        if (ordinal != 1) {
                            switch (ordinal) {
                                case 2:
                                    adapter = (AppBrainInterstitialAdapter) MediationUtil.newInstanceByName(
                                            "com.appbrain.mediation.AdMobAppBrainInterstitialAdapter");
                                    break;
                                case 3:
                                    adapter = (AppBrainInterstitialAdapter) MediationUtil.newInstanceByName(
                                            "com.appbrain.facebook.FacebookAppBrainInterstitialAdapter");
                                    break;
                                case 4:
                                    adapter = (AppBrainInterstitialAdapter) MediationUtil.newInstanceByName(
                                            "com.appbrain.chartboost.ChartboostAppBrainInterstitialAdapter");
                                    break;
                                case 5:
                                    adapter = (AppBrainInterstitialAdapter) MediationUtil.newInstanceByName(
                                            "com.appbrain.inmobi.InMobiAppBrainInterstitialAdapter");
                                    break;
                                case 6:
                                    adapter = (AppBrainInterstitialAdapter) MediationUtil.newInstanceByName(
                                            "com.appbrain.mopub.MoPubAppBrainInterstitialAdapter");
                                    break;
                            }
                        } else {
                            adapter = new AppBrainAppBrainInterstitialAdapter();
                        }
                        if (adapter != null) {
                            adapterType = new InterstitialAdapterHolder(adapter, adapterId);
                        }
                    }
                    // A missing adapter is recorded against the session, and the next config is
                    // tried by recursing.
                    if (adapterType == null) {
                        EventStore eventStore2 = EventStore.getInstance();
                        eventStore2.recordError(adUnitKey, config.adapterId, FailureReason.ADAPTER_NOT_FOUND);
                        loadNextAdapter();
                        return;
                    }
                    AdCallbackQueue callback = new AdCallbackQueue(this, config);
                    MediatedInterstitial mediatedInterstitial2 = new MediatedInterstitial(this.activity,
                            adapterType, config, callback);
                    RequestQueue queue2 = pending;
                    if (queue2.shown) {
                        AppContext.fail("Interstitial already shown");
                    } else {
                        queue2.requests.add(mediatedInterstitial2);
                    }
                    boolean preferred = preferFallback;
                    // Only a request whose state is still null is started here.
                    if (mediatedInterstitial2.state != null) {
                        return;
                    }
                    mediatedInterstitial2.state = InterstitialState.LOADING;
                    Log.println(3, "AppBrain",
                            "Requesting mediated interstitial from " + config.getAdapterType());
                    String network = (preferred || (config.bitField0 & 8) != 8)
                            ? config.identifier : config.alternateIdentifier;
                    // An adapter that throws while requesting is treated as an ERROR load failure
                    // on that request.
                    try {
                        ((AppBrainInterstitialAdapter) adapterType.primary)
                                .requestInterstitialAd(activity, network, mediatedInterstitial2);
                    } catch (Throwable error) {
                        Log.println(4, "AppBrain",
                                "Error requesting interstitial: " + adapterType.secondary + ", "
                                        + error);
                        mediatedInterstitial2.onLoadFailed(FailureReason.ERROR);
                        return;
                    }
                    // A timeout check is posted to the main thread after the request's
                    // loadTimeoutMs.
                    UiUtils.postToMainDelayed(new InterstitialTimeoutTask(mediatedInterstitial2, 0),
                            mediatedInterstitial2.loadTimeoutMs);
                    return;
                }
            }
            // Any request that is still LOADING or LOADED stops the walk, so at most one adapter
            // load is started per pass.
            InterstitialState interstitialState = ((MediatedInterstitial) it.next()).state;
            InterstitialState interstitialState2 = InterstitialState.LOADING;
            if (interstitialState != interstitialState2) {
                InterstitialState interstitialState3 = InterstitialState.LOADED;
                if (interstitialState != interstitialState3) {
                    continue;
                }
            }
            interstitialState.toString();
            return;
        }
    }
}
