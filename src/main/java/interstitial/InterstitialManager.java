/*
 * Maps each Location2 to an InterstitialCreator chosen from a preference or string-resource config
 * string, and decides whether an interstitial may be shown now. Both create and showInterstitial
 * call init, which builds the static creators map once. showInterstitial checks the ads gate,
 * reuse of data, the enabled flag and pacing, which uses time since the last show stored under
 * last_interstitial and time since first launch. It then shows ready data, defers loading data, or
 * declines; every false return first runs the close listener, and every true return hands it to
 * the interstitial.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.AdsGate;

import app.ads2.AppContext;
import app.ads3.AdType;
import app.greeting.AppConfig;
import app.greeting.UpdateDialogHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Controller for interstitials.
 */
public abstract class InterstitialManager {
    /**
     * Stored by init and read by Interstitial.markReady when a deferred show completes.
     */
    public static Context appContext;
    /**
     * Location2 to InterstitialCreator; null until the first init, which uses it as a run-once
     * flag.
     */
    public static HashMap creators;
    /**
     * Millisecond time from ih_earliestuse, or 0; when positive it can pull the throttled age base
     * earlier.
     */
    public static long earliestUse;
    /**
     * Read once per show into a local, so one call works from a single pacing object.
     */
    public static volatile androidx.activity.result.InterstitialPacing pacing = new androidx.activity.result.InterstitialPacing(2);
    /**
     * Master switch, overridable by ih_adenabled; when false create returns null and
     * showInterstitial declines.
     */
    public static boolean enabled = true;

    public static void notifyListener(Action listener) {
        if (listener != null) {
            listener.run();
        }
    }

    public static void init(Context context) {
        // Refreshed on every call, even after the map exists.
        appContext = context.getApplicationContext();
        // After the first build this method never rereads the config preferences.
        if (creators == null) {
            creators = new HashMap();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            for (Location2 loc : Location2.values()) {
                String config = context.getString(loc.labelRes);
                // Key is interstitial_ plus the lower-cased name, e.g. interstitial_in_app, with
                // the resource string as default; Locale.ENGLISH keeps lowering independent of
                // device locale.
                String cur = sp.getString("interstitial_" + loc.name().toLowerCase(Locale.ENGLISH), config);
                loc.toString();
                InterstitialCreator creator;
                // Config forms: none gives PromoCreator, admob/<id> passes the text after the
                // six-character prefix to AdMobCreator, appbrain<separator>maybe or always with
                // optional /<type> gives AppBrainCreator; anything else is reported and falls back
                // to PromoCreator.
                if (cur.equals("none")) {
                    creator = new PromoCreator();
                } else if (cur.startsWith("admob/")) {
                    String adUnitId = cur.substring(6);
                    creator = new AdMobCreator(adUnitId);
                } else if (cur.startsWith("appbrain") && cur.length() > 8) {
                    // substring(9) skips appbrain and one separator character, e.g.
                    // appbrain/maybe/EXIT gives desc maybe/EXIT.
                    String desc = cur.substring(9);
                    String type;
                    if (desc.startsWith("maybe")) {
                        type = "maybe";
                    } else {
                        // Anything not starting with maybe is checked, then handled as always.
                        type = "always";
                        AppContext.verify(cur.concat(" should be maybe | always"), desc.startsWith("always"));
                    }
                    String tail = desc.substring(type.length());
                    final AdType adType;
                    // Trace: desc maybe/EXIT leaves tail /EXIT and looks up type EXIT; desc always
                    // leaves an empty tail and a null type.
                    if (tail.startsWith("/")) {
                        adType = AdType.fromName(tail.substring(1));
                    } else {
                        adType = null;
                    }
                    creator = new AppBrainCreator(type.equals("maybe"), adType);
                } else {
                    AppContext.verify(
                            "Unrecognized interstitial config string: " + cur +
                                    " (use 'none' if you don't want interstitials)",
                            false);
                    creator = new PromoCreator();
                }
                creators.put(loc, creator);
            }
            // Stored values override the statics only when present.
            enabled = sp.getBoolean("ih_adenabled", enabled);
            earliestUse = sp.getLong("ih_earliestuse", earliestUse);
        }
    }

    /**
     * Creates a new interstitial for a specific location.
     *
     * @return a new interstitial that starts loading, or null.
     */
    public static Interstitial create(Activity context, Location2 loc) {
        init(context);

        // A missing creator is reported and then yields null, as a disabled manager does.
        InterstitialCreator creator = (InterstitialCreator) creators.get(loc);
        AppContext.verify(
                "No creator for location " + loc, creator != null);
        if (!enabled || creator == null) {
            return null;
        }
        return creator.createInterstitial(context, loc);
    }

    /**
     * Start showing an interstitial and call the {@code closeListener} after the
     * interstitial was closed or right away if no interstitial is shown.
     *
     * @param context       an activity context
     * @param data    the data that was prepared with
     *                {@link #create(Activity, Location2)}
     * @param throttle      whether to throttle the interstitial.
     * @param launching     whether to launch a new interstitial if the supplied data
     *                      failed or is null
     * @param closeListener called after the interstitial was closed by the user or right away if
     *                      no interstitial was available.
     * @param location      the location; must be the same as data's location
     * @return whether an interstitial will be shown and its {@code closeListener} will be
     * notified
     */
    public static boolean showInterstitial(Activity context, Interstitial data,
                                           boolean throttle, boolean launching,
                                           Action closeListener, Location2 location) {
        // Checked before init, so a blocked call changes nothing and only runs the listener.
        if (!AdsGate.current.isAllowed()) {
            notifyListener(closeListener);
            return false;
        }

        init(context);
        Objects.toString(data == null ? "null" : data.state);

        if (location != null && data != null) {
            AppContext.verify("requested location should match show " + location + " vs " + data.location,
                    location == data.location);
        }

        if (context.isFinishing()) {
            AppContext.warn("Better not show an interstitial on a finishing Activity, use a closeListener to finish the Activity after the interstitial is closed.");
        }
        final InterstitialState SHOWN_OR_PREPARE = InterstitialState.SHOW_WHEN_READY;
        InterstitialState SHOWN = InterstitialState.SHOWN;
        // Data already shown or waiting to show is not reused; reload restarts it only if SHOWN,
        // since it ignores SHOW_WHEN_READY.
        if (data != null &&
                (data.state == SHOWN ||
                        data.state == SHOWN_OR_PREPARE)) {
            AppContext.warn("Don't try to show the same InterstitialData more than once. If the show method returns true, preload new data before calling show again.");
            data.reload();
            notifyListener(closeListener);
            return false;
        }
        if (!enabled) {
            notifyListener(closeListener);
            return false;
        }

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);

        final long now = System.currentTimeMillis();
        // 0 when nothing was shown yet, making the elapsed time huge so the pause check passes.
        final long lastShownTime = pref.getLong("last_interstitial", 0);
        long delay;
        long fuse;

        UpdateDialogHelper.updateLaunchTimes();
        long firstSessionTime = UpdateDialogHelper.firstLaunch;

        // If the clock was modified, pretend that we just showed an interstitial.
        final long lastShownMinTime = Math.min(now, lastShownTime);
        // lastShownMinTime <= now, but check anyway
        final long timeSinceLast = Math.max(0, now - lastShownMinTime);
        // Example: a stored time 5 s ahead of now gives 0 elapsed, so a full pause must pass
        // before the next show.
        final long secSinceLast = timeSinceLast / 1000;
        androidx.activity.result.InterstitialPacing pacing1 = InterstitialManager.pacing;
        if (throttle) {
            // The age base is the configured timestamp scaled to ms, or the earlier of it and
            // earliestUse; firstUseSec is seconds since that base.
            long minDelay = AppConfig.get().getTimestamp() * 1000L;
            long firstUseAge = now - (earliestUse > 0 ? Math.min(earliestUse, minDelay) : minDelay);
            final int firstUseSec = (int) (firstUseAge / 1000);
            // The first threshold above the age picks the delay, else the last delay applies
            int[] thresholds = pacing1.thresholdSeconds;
            int[] delays = pacing1.pauseSecondsByAge;
            int delaySeconds = delays[delays.length - 1];
            // Example with thresholds {3600, 86400} and delays {60, 120, 300}: age 5000 s stops at
            // index 1 and picks 120; age 90000 s passes both and keeps 300. delays needs at least
            // as many entries as thresholds.
            for (int i = 0; i < thresholds.length; ++i) {
                if (firstUseSec < thresholds[i]) {
                    delaySeconds = delays[i];
                    break;
                }
            }
            delay = delaySeconds * 1000L;
            // During the first 86,400 s of age the pacing fuse applies; later the fuse comes from
            // the delay below.
            if (firstUseSec < 24 * 60 * 60) {
                fuse = pacing1.fuseSeconds * 1000L;
            } else {
                fuse = 0;
            }
        } else {
            // Unthrottled calls read the pause in seconds, e.g. "2.5" gives 2500 ms; a null or
            // unparsable value throws and falls back to pacing.pauseSeconds.
            String delayStr = AppContext.getSettings().getString("interstitial_pause", null);
            try {
                delay = (long) (Double.parseDouble(
                        delayStr) * 1000.0);
            } catch (Exception e) {
                delay = pacing1.pauseSeconds * 1000L;
            }
            fuse = 0;
        }
        // Also catches a zero pacing fuse in the first day; a 120,000 ms delay gives a 60,000 ms
        // fuse.
        if (fuse == 0) {
            // The threshold is always half of current pause
            fuse = delay / 2;
        }
        // Needs a positive pause, that much time since the last show, and at least fuse since
        // first launch; a pause of 0 or less blocks every show.
        boolean ready = delay > 0 && timeSinceLast >= delay && now - firstSessionTime >= fuse;

        final long delaySec = delay / 1000L;
        final long fuseSec = fuse / 1000L;
        final long startSec = (now - firstSessionTime) / 1000L;

        if (ready) {
            // Listener and SHOWN are set before show(), because show can dismiss synchronously, as
            // PromoInterstitial and a refused AppBrain request do, and dismiss runs the listener.
            if (data != null && data.state == InterstitialState.READY) {
                data.listener = closeListener;
                data.state = SHOWN;
                SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(appContext);
                pref2.edit()
                        .putLong("last_interstitial", System.currentTimeMillis())
                        .apply();
                data.show();
                return true;
            } else if (launching) {
                if (data == null || data.state == InterstitialState.ERROR) {
                    // Uses the location argument; a null location finds no creator and declines.
                    InterstitialCreator creator = (InterstitialCreator) creators.get(location);
                    if (creator == null) {
                        AppContext.fail("No creator for location " + location);
                        notifyListener(closeListener);
                        return false;
                    }
                    // The creator may return null, e.g. AdMob with an empty id, which falls
                    // through to the final decline.
                    data = creator.createInterstitial(context, location);
                }
                if (data != null) {
                    // A creator's constructor may already reach READY, as PromoInterstitial does,
                    // so fresh data can show at once.
                    if (data.state == InterstitialState.READY) {
                        data.listener = closeListener;
                        data.state = SHOWN;
                        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(appContext);
                        pref2.edit()
                                .putLong("last_interstitial", System.currentTimeMillis())
                                .apply();
                        data.show();
                        return true;
                    } else if (data.state == InterstitialState.ERROR) {
                        notifyListener(closeListener);
                        return false;
                    } else {
                        // Deferred: markReady shows it after loading, onError runs the listener on
                        // failure, so true is correct here.
                        if (data.state != InterstitialState.LOADING) {
                            String message = "State should always be loading here, but is %s. Probably the interstitial won't be shown.";
                            try {
                                message = String.format(
                                        "State should always be loading here, but is %s. Probably the interstitial won't be shown.",
                                        data.state);
                            } catch (RuntimeException e) {
                            }
                            AppContext.fail(message);
                        }
                        data.listener = closeListener;
                        data.state = SHOWN_OR_PREPARE;
                        return true;
                    }
                }
            }
            Objects.toString(data == null ? "null" : data.state);
        }
        notifyListener(closeListener);
        return false;
    }
}
