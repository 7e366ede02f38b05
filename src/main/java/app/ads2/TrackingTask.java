package app.ads2;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Active-time accounting on the tracker's scheduler: mode 0 an activity resumed, mode 1 one
 * paused. The app is active while any activity is resumed; its time then adds to the total.
 */
public final class TrackingTask implements Runnable {
    public final ActiveTimeTracker tracker;
    public final Activity activity;
    public final int mode;

    public TrackingTask(ActiveTimeTracker tracker, Activity activity, int mode) {
        this.tracker = tracker;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        long now = SystemClock.elapsedRealtime();
        if (mode == 0) {
            tracker.listeners.add(activity);
            if (!tracker.active) {
                tracker.active = true;
                tracker.lastTime = now;
            }
        } else {
            tracker.listeners.remove(activity);
            if (tracker.active && tracker.listeners.isEmpty()) {
                tracker.updateActiveTime(now);
                tracker.active = false;
            }
        }
    }
}
