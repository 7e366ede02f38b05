/*
 * Holds the app-wide promo text, the launch-session timestamps and the URL builder as static
 * state. Each instance shows dialogs for one activity, keeping weak references to them and a set
 * of lifecycle listeners. showDialog is the single path that respects the enabled flag, and
 * showOutdatedDialog goes through it.
 */
package app.greeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;

import app.holder.AlertBuilder;
import app.core.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public final class UpdateDialogHelper {

    /**
     * Empty until setPromoText runs.
     */
    public static String promoText = "";

    public static boolean dialogShown;

    public static boolean rateShown;

    /** Set once the AsyncTask class has been loaded from the main thread. */
    public static boolean asyncTaskLoaded;

    /** When the server last changed the alert settings (scmpconf, scmset). */
    public static volatile long lastShownTime;

    public static long firstLaunch;

    public static long lastLaunch;

    public static void setPromoText() {
        promoText = "Get the best wallpapers for Android!";
    }

    public static String buildUrl(String platformId, String v, String t) {

        StringBuilder uri = new StringBuilder("https://www.studio.example/mobile/");
        uri.append(platformId);

        // The first parameter added gets '?' and every later one '&'. For example, a call with
        // platformId x, v of 3, a null t and no params ends in x?s=3.
        int flag = '?';
        if (v != null) {
            uri.append((char) flag).append("s=").append(v);
            flag = '&';
        }
        if (t != null) {
            uri.append((char) flag).append("t=").append(t);
            flag = '&';
        }
        for (Map.Entry<String,String> param : AppContext.params().entrySet()) {
            // Values from AppContext.params are passed through Uri.encode, while v and t are
            // appended as given.
            uri.append((char) flag).append(param.getKey()).append('=').append(Uri.encode(param.getValue()));
            flag = '&';
        }
        return uri.toString();
    }

    public static void updateLaunchTimes() {

        long now = System.currentTimeMillis();

        // Both min calls clamp timestamps that lie in the future back to now.
        firstLaunch = Math.min(now, firstLaunch);

        lastLaunch = Math.min(now, lastLaunch);
        // A gap of more than 30 minutes starts a new session
        if( now > lastLaunch + 1800000L ) {
            // When lastLaunch is still 0 the gap test passes, so the first call starts a session.
            // Calls at t and t plus 10 minutes keep firstLaunch at t.
            firstLaunch = now;
        }

        lastLaunch = now;
    }

    public boolean isLoading;

    public AlertBuilder response;

    public final boolean cancelable = true;

    public boolean enabled;

    public ArrayList<WeakReference<Dialog>> dialogRefs;

    public final Activity activity;

    public final HashSet<AdLifecycle> listeners = new HashSet<AdLifecycle>();

    public UpdateDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public final Collection<AdLifecycle> getListeners() {
        // Returns a snapshot copy so callers can iterate while the set changes. An empty set
        // yields a shared empty list.
        if (this.listeners.isEmpty()) return Collections.emptyList();
        return new HashSet<AdLifecycle>(this.listeners);
    }

    public final void showDialog(AlertDialog dialog) {
        if (!enabled) return;
        // Weak references let dismissed dialogs be collected while the list only records them.
        if (this.dialogRefs == null) dialogRefs = new ArrayList<WeakReference<Dialog>>();
        dialogRefs.add(new WeakReference<Dialog>(dialog));
        dialog.show();
    }

    public final void showOutdatedDialog() {
        DialogInterface.OnClickListener go = new OutdatedClickListener(this, 0);
        DialogInterface.OnClickListener notNow = new OutdatedClickListener(this, 1);
        // Not cancelable, so the user must pick a button. Kind 0 handles the positive button and
        // kind 1 the negative one.
        AlertDialog dialog = new AlertDialog.Builder(this.activity)
            .setMessage("This app is outdated. Please update to the latest version.")
            .setPositiveButton("Go to market page now", go)
            .setNegativeButton("Quit", notNow)
            .setCancelable(false)
            .create();
        this.showDialog(dialog);
    }

}
