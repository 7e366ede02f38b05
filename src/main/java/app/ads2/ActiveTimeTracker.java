/*
 * Accumulates app active time. Each updateActiveTime call adds the time since lastTime to a
 * session counter and to a running total, logs a one-off event when that total first crosses a
 * fixed threshold, and queues an ActiveTimeSaveTask on a background executor. LifecycleCallbacks
 * feeds it by submitting TrackingTasks through the lock scheduler.
 */
package app.ads2;

import java.util.HashSet;

import app.greeting.BackgroundExecutor2;
import app.greeting.CallbackScheduler;

public final class ActiveTimeTracker {
    public final HashSet listeners = new HashSet<>();
    public final CallbackScheduler lock = new CallbackScheduler(0);

    public volatile boolean active;

    public long accumulated;
    public long lastSent;

    public volatile long totalActive = -1;
    public long lastTime = -1;
    public long sessionStart = -1;

    // Logs an event the first time the total active time crosses the threshold
    public static void recordThreshold(long past, long now,
                                       long threshold, String name) {
        // Example: a total of 290000 plus a step of 20000 gives 310000, which crosses 300000, so
        // active_5m is logged; the next step starts at 310000 and logs nothing.
        if (past < threshold && now >= threshold) {
            (AppBrainCore.instance.isReady() ?
                    AdViewFactory.getInstance() : new AdViewFactory(11)).logEvent(name);
        }
    }

    public final void updateActiveTime(long curTime) {
        long diff = curTime - lastTime;
        accumulated += diff;
        // totalActive starts at -1, so the first update loads the stored total from settings,
        // defaulting to 0, before adding to it.
        if (totalActive < 0) {
            totalActive = SettingsManager.getSettings().getLong("sest_totta", 0);
        }
        long previousTotal = totalActive;
        totalActive = totalActive + diff;
        long newTotal = this.totalActive;

        recordThreshold(previousTotal, newTotal, 300000, "active_5m");
        recordThreshold(previousTotal, newTotal, 3600000, "active_1h");

        BackgroundExecutor2.execute(new ActiveTimeSaveTask(this));
        lastTime = curTime;
    }
}
