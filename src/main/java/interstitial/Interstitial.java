/*
 * Subclasses load and show, then report through markReady or onError; InterstitialManager sets
 * state and listener before showing. A show requested mid-load waits in SHOW_WHEN_READY until
 * markReady.
 */
package interstitial;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;


/**
 * Interstitial data for one location.
 */
public abstract class Interstitial {
    public Action listener;
    /**
     * Seconds before a retry after an error; reset to 60 on every successful load and raised by
     * 20% per failure.
     */
    public int retryDelay = 60;
    public boolean retry;
    public InterstitialState state = InterstitialState.LOADING;
    public final Location2 location;

    public Interstitial(Location2 location) {
        this.location = location;
    }

    public abstract void load();

    public abstract void show();

    public final void markReady() {
        retryDelay = 60;

        // A show was requested while loading, so it happens now, recording the time that pacing
        // reads.
        if (state == InterstitialState.SHOW_WHEN_READY) {
            state = InterstitialState.SHOWN;
            Context context = InterstitialManager.appContext;
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            pref.edit()
                    .putLong("last_interstitial", System.currentTimeMillis())
                    .apply();
            show();
        } else {
            state = InterstitialState.READY;
        }
    }

    public final void onError() {
        state = InterstitialState.ERROR;
        Action dismissListener = listener;
        if (dismissListener != null) {
            dismissListener.run();
        }
        if (retry) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ReloadTask(this), retryDelay * 1000L);
            // Compound assignment truncates to int: 60 becomes 72, then 86, then 103.
            retryDelay *= 1.2;
        }
    }

    /**
     * Notifies listener that we're dismissed from the screen.
     */
    public final void dismiss() {
        Action dismissListener = listener;
        if (dismissListener != null) {
            dismissListener.run();
        }
        if (retry) {
            reload();
        }
    }

    public final void reload() {
        InterstitialState state = this.state;
        // Only shown or failed interstitials reload; clearing the listener lets the next show
        // install its own.
        if (state == InterstitialState.SHOWN || state == InterstitialState.ERROR) {
            listener = null;
            this.state = InterstitialState.LOADING;
            load();
        }
    }
}
