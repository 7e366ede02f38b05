package app.ads2;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity the user sees now, as the base activity's tracker last recorded it.
 */
public final class ActivityHolder {
    public static volatile WeakReference<Activity> current;

    private ActivityHolder() {
    }

    public static void set(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }
}
