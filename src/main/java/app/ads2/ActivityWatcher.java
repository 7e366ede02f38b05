package app.ads2;

import android.app.Activity;

/**
 * Told of an activity that the SDK's start found without the base activity's lifecycle helper;
 * the lifecycle callbacks on the Application track such activities, so nothing more is kept.
 */
public final class ActivityWatcher {
    private ActivityWatcher() {
    }

    public static void onActivityFound(Activity activity) {
    }
}
