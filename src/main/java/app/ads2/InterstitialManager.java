/*
 * Tracks one interstitial ad through integer states: 1 idle, 2 loading, 4 waiting on a delayed
 * preload, 3 ready, and 5–7 showing, where 7 means a preload is queued for after the close.
 * bindActivity binds the activity and calls preload. preload waits for the shared delay policies,
 * falls back to tryShow's frequency and random check, or starts a mediated load on the background
 * executor. requestShow and canShow decide whether to show and post a ShowInterstitialTask to the
 * main thread. onDismissed returns the manager to idle and may restart a preload. Throttling state
 * is shared through the main preferences and the static delay policies keyed by ad id.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Objects;

/**
 * Manages the state of a single AppBrain interstitial ad internally
 */
public final class InterstitialManager {
    /**
     * Static, so every manager shares the same per-ad-id delays. tryShow records failures and
     * successes here, and preload and canShow read the remaining wait.
     */
    public static final androidx.lifecycle.DelayPolicy preloadDelayPolicy = new androidx.lifecycle.DelayPolicy(1);
    public static final androidx.lifecycle.DelayPolicy readyDelayPolicy = new androidx.lifecycle.DelayPolicy(1);

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Class-level lock of the interstitial managers; touched when a manager is made. */
    public static final Object lock = new Object();
    /**
     * This runnable is posted by a delayed preload, and every setState call removes it.
     */
    public final InterstitialAction preloadRunnable = new InterstitialAction(this, 0);
    /**
     * The request is reset to this value before each preload and after a non-preloaded show, which
     * drops any analytics that tryShow appended.
     */
    public final InterstitialOptions initialRequest;
    public final app.catalog.Sample frequencyRule;
    public final app.ads3.InterstitialListener listener;
    public final boolean preloadEnabled;
    public final Runnable fallbackAction;

    public long lastPreloadTime;
    public Activity activity;
    public ManagerListener dismissListener;
    public int state = 1;
    /**
     * Set by every preload call and read by onDismissed.
     */
    public boolean preloadRequested;
    public mediation.MediatedInterstitial2 activeInterstitial;
    public InterstitialOptions request;

    public InterstitialManager(InterstitialOptions request, app.catalog.Sample preloadRule,
                               app.ads3.InterstitialListener listener, boolean preloadEnabled) {
        this.initialRequest = request;
        this.request = request;
        this.frequencyRule = preloadRule;
        this.fallbackAction = null;
        this.listener = listener;
        this.preloadEnabled = preloadEnabled;
    }

    public final boolean isInterstitialActive() {
        return state == 5 || state == 6 || state == 7;
    }

    /**
     * With the gate allowed and no frequency rule, tryShow always succeeds. Otherwise the last
     * load must be at least timestamp_ ms old, and a random draw must fall under ratio_.
     */
    public final boolean tryShow(String forceReason) {
        boolean ready = false;
        if (ads.AdsGate.current.isAllowed()) {
            if (frequencyRule != null) {
                app.greeting.PrefsCache prefs = SettingsManager.getSettings();
                long lastLoad = prefs.getLong("last_intload_time", 0L);
                long now = System.currentTimeMillis();
                boolean tooSoon = false;
                // A stored time in the future is reset to 0, and on this call it does not count as
                // too soon.
                if (lastLoad > now) {
                    // A stored time in the future is reset
                    app.greeting.CacheEditor edit = new app.greeting.CacheEditor(prefs);
                    edit.putLong("last_intload_time", 0L);
                    app.greeting.BackgroundExecutor.commit(edit);
                } else {
                    // For example, with timestamp_ 60000 and a last load 30 s ago, 30000 is
                    // greater than -30000 relative, so the load is too soon.
                    tooSoon = lastLoad > now - frequencyRule.timestamp_;
                }
                ready = !tooSoon && Math.random() < frequencyRule.ratio_;
            } else {
                ready = true;
            }
        }
        app.ads3.InterstitialListener listenerCopy = listener;
        androidx.lifecycle.DelayPolicy policy = preloadDelayPolicy;
        // On refusal the manager goes back to idle, drops any loaded ad, and records a failure for
        // the ad id. The listener is notified on the main thread through action kind 2.
        if (!ready) {
            setState(1);
            dismissAd();
            policy.recordFailure(request.adId);
            if (listenerCopy != null) {
                app.greeting.UiUtils.postToMain(new InterstitialAction(this, 2));
            }
            return false;
        }

        // Success marks the interstitial ready (state 3), so a later canShow can proceed without a
        // mediated ad.
        setState(3);
        dismissAd();
        // The reason is appended once, and contains is a substring test. For example, "src=a" plus
        // "not_preloaded" becomes "src=a&not_preloaded".
        if (!TextUtils.isEmpty(forceReason)
                && (request.customAnalytics == null || !request.customAnalytics.contains(forceReason))) {
            InterstitialOptions prev = request;
            String customAnalytics = forceReason;
            if (!TextUtils.isEmpty(prev.customAnalytics)) {
                customAnalytics = prev.customAnalytics + '&' + forceReason;
            }
            request = new InterstitialOptions(prev, customAnalytics);
        }
        policy.recordSuccess(request.adId);
        if (listenerCopy != null) {
            app.greeting.UiUtils.postToMain(new InterstitialAction(this, 1));
        }
        return true;
    }

    /**
     * Only the listener created by the latest dismissAd is accepted. Callbacks from older
     * listeners return false.
     */
    public final synchronized boolean onDismissed(app.ads3.InterstitialListener listener) {
        if (listener != this.dismissListener) {
            return false;
        }

        if (!isInterstitialActive()) {
            AppContext.logError("Unexpected state in onInterstitialDismissed: "
                    .concat(a0.EnumConverter.toName(state)));
            return false;
        }

        int prevState = state;
        setState(1);
        // A restart happens when a preload was queued during the show (7), or when an unpreloaded
        // show (6) ends after preload was requested.
        if (prevState == 7 || (prevState == 6 && preloadRequested)) {
            if (prevState == 6) {
                Log.w("AppBrain", "Preloaded InterstitialBuilder is being reused unpreloaded, forcing preload now.");
            }
            preload();
        }
        return true;
    }

    public final void preload() {
        preloadRequested = true;
        // States 2, 3, 4 and 7 already have a load, a ready ad or a queued preload, so this call
        // only logs.
        if (state == 2 || state == 3 || state == 4 || state == 7) {
            Log.w("AppBrain", "Interstitial already preloaded, ignoring preload");
            return;
        }
        if (state == 5 || state == 6) {
            Log.i("AppBrain", "Interstitial is showing, preload is scheduled for when interstitial is closed.");
            setState(7);
            return;
        }
        // The wait is the longer of the two policies' remaining times. For example, 3000 and 8000
        // ms give an 8 s wait in state 4, after which the runnable calls preload again.
        long preloadDelay = Math.max(preloadDelayPolicy.remainingMs(request.adId), readyDelayPolicy.remainingMs(request.adId));

        if (preloadDelay > 0) {
            Log.i("AppBrain", "Scheduling preload in " + (preloadDelay / 1000.0) + " sec.");
            setState(4);
            handler.postDelayed(preloadRunnable, preloadDelay);
            return;
        }

        // This timestamp is stored later as "last_intload_time" when an offer is accepted in
        // canShow.
        lastPreloadTime = System.currentTimeMillis();
        // The ad type is taken from the current request before the request is reset.
        app.ads3.AdType adTypeToLoad = InterstitialOptions.validateAdId(request.adId);
        request = initialRequest;
        if (!preloadEnabled || !mediation.AdIdSet.INSTANCE.isEnabled(adTypeToLoad)) {
            // Without a mediated preload, fall back to the plain offer check
            tryShow(null);
            return;
        }

        // dismissAd releases the previous interstitial and creates the fresh listener that the new
        // mediated interstitial receives.
        setState(2);
        dismissAd();

        activeInterstitial = new mediation.MediatedInterstitial2(
                activity, adTypeToLoad, mediation.EventStore.getInstance().startSession(adTypeToLoad, 1),
                dismissListener);
        app.greeting.BackgroundExecutor.instance.submit(new mediation.InterstitialTask(activeInterstitial, 0));
    }

    /**
     * A manager may be bound to only one activity. Binding it again to the same activity is
     * allowed and triggers another preload.
     */
    public final synchronized void bindActivity(Context context) {
        Activity bindActivity = app.greeting.UiUtils.findActivity(context);
        AppContext.checkState("InterstitialBuilder used with multiple activities",
                this.activity == null || this.activity == bindActivity);
        activity = bindActivity;
        preload();
    }

    /**
     * A new listener is created on every call, so onDismissed ignores dismissals reported by any
     * earlier one.
     */
    public final void dismissAd() {
        dismissListener = new ManagerListener(this);
        if (activeInterstitial != null) {
            activeInterstitial.postLoad();
            activeInterstitial = null;
        }
    }

    /**
     * Every state change cancels a pending delayed preload. For example, a show that starts during
     * state 4 stops the scheduled preload.
     */
    public final void setState(int newState) {
        handler.removeCallbacks(preloadRunnable);
        state = newState;
    }

    /**
     * These parameters, rather than the fields of the same name, drive the offer check in canShow.
     */
    public final synchronized boolean requestShow(Context context, app.catalog.Sample frequencyRule, double probability,
                                                  app.catalog.AdPlacement callback) {
        Activity activity2 = app.greeting.UiUtils.findActivity(context);
        AppContext.checkState("InterstitialBuilder used with multiple activities",
                activity == null || activity == activity2);
        activity = activity2;

        boolean canShow = canShow(frequencyRule, probability, callback);
        if (!canShow && fallbackAction != null) {
            app.greeting.UiUtils.postToMain(fallbackAction);
        }
        return canShow;
    }

    public final boolean canShow(app.catalog.Sample frequencyRule, double probability, app.catalog.AdPlacement callback) {
        Objects.toString(callback);
        Objects.toString(frequencyRule);
        if (state == 2 || state == 4) {
            Log.i("AppBrain", "Interstitial is still preloading.");
            return false;
        }

        if (isInterstitialActive()) {
            Log.i("AppBrain", "Interstitial is already showing.");
            return false;
        }

        long preloadDelay = Math.max(preloadDelayPolicy.remainingMs(request.adId), readyDelayPolicy.remainingMs(request.adId));
        if (preloadDelay > 0) {
            Log.i("AppBrain", "Interstitial will be ready again in " + (preloadDelay / 1000.0) + " sec.");
            return false;
        }

        // If the ad is not ready, tryShow runs immediately with the "not_preloaded" tag, and on
        // success it sets state 3.
        boolean preloadedInBackground = state == 3;
        if (!preloadedInBackground) {
            Log.i("AppBrain", "Interstitial is not yet preloaded. Preloading now.");
            request = initialRequest;
            lastPreloadTime = 0;
            if (!tryShow("not_preloaded")) {
                return false;
            }
        }

        AppContext.checkState("Wrapped listener should always be initialized", dismissListener != null);

        boolean canOffer;
        // Without a mediated interstitial, the offer is gated under the shared lock by the same
        // frequency and random check, this time against "last_offer_time".
        if (activeInterstitial == null) {
            long offeredTime = lastPreloadTime;
            synchronized (AppContext.lock) {
                boolean allowed = false;
                if (ads.AdsGate.current.isAllowed()) {
                    if (frequencyRule != null) {
                        app.greeting.PrefsCache prefs = SettingsManager.getSettings();
                        long lastOffer = prefs.getLong("last_offer_time", 0L);
                        long now = System.currentTimeMillis();
                        boolean tooSoon = false;
                        if (lastOffer > now) {
                            // A stored time in the future is reset
                            app.greeting.CacheEditor edit = new app.greeting.CacheEditor(prefs);
                            edit.putLong("last_offer_time", 0L);
                            app.greeting.BackgroundExecutor.commit(edit);
                        } else {
                            tooSoon = lastOffer > now - frequencyRule.timestamp_;
                        }
                        allowed = !tooSoon && Math.random() < frequencyRule.ratio_;
                    } else {
                        allowed = true;
                    }
                }
                // When no preload happened, lastPreloadTime was zeroed above, so 0 is stored as
                // the last load time.
                if (allowed) {
                    // Register the last intload when an interstitial gets offered
                    app.greeting.PrefsCache pref = SettingsManager.getSettings();
                    app.greeting.CacheEditor edit = new app.greeting.CacheEditor(pref);
                    edit.putLong("last_intload_time", offeredTime);
                    edit.putLong("last_offer_time", System.currentTimeMillis());
                    app.greeting.BackgroundExecutor.commit(edit);
                }
                canOffer = allowed;
            }
        } else {
            canOffer = true;
        }

        if (canOffer) {
            // Showing uses state 5 after a background preload and state 6 otherwise, and
            // onDismissed reads this to decide whether to preload again.
            setState(preloadedInBackground ? 5 : 6);
            Activity act = activity;
            boolean hasRule = frequencyRule != null;
            InterstitialOptions options = request;
            ManagerListener listener = dismissListener;
            mediation.MediatedInterstitial2 interstitial = activeInterstitial;
            // The task receives the current field values, so later changes to the manager's fields
            // do not alter this show.
            app.greeting.UiUtils.postToMain(new ShowInterstitialTask(act, hasRule, options, listener, interstitial, probability, callback));
        }
        return canOffer;
    }
}
