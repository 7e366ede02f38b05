/*
 * Asks SharedLocks.lock to show with code 2 for the activity. It passes an ActivityStartFilter
 * whose flag is true only when mode is 0; any other mode passes false.
 */
package app.ads2;

import android.app.Activity;

public final class DialogLauncher implements Runnable {
    public final int mode;
    public final Activity activity;

    public DialogLauncher(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SharedLocks.lock.tryShow(activity, 2, new ActivityStartFilter(activity, true));
                return;
            default:
                SharedLocks.lock.tryShow(activity, 2, new ActivityStartFilter(activity, false));
                return;
        }
    }
}
