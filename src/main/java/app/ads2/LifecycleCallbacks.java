/*
 * Forwards activity lifecycle events to an AppBrainCore. Creation is logged, registered with the
 * core and handed to the core's ComebackTracker, and starts and stops also go to that tracker.
 * Resumes and pauses become TrackingTasks on the ActiveTimeTracker's lock scheduler. Every switch
 * on kind has only a default branch, so the same handling runs for any kind.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.greeting.UiUtils;
import app.greeting.CallbackScheduler;
import app.runtime.IndexedRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The target must be an AppBrainCore, or the casts throw (kind 0, the activity listeners, is
 * ActivityListenerCallbacks).
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Object target;
    public int kind;

    /**
     * The one-argument form always uses kind 1.
     */
    public LifecycleCallbacks(AppBrainCore core) {
        this(core, 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        final AppBrainCore core;
        final EventLog eventLog;

        switch (kind) {
            default: {
                boolean enabled = AppLog.enabled;
                eventLog = new EventLog(11, "activity_created");
                eventLog.setMessage(activity.getClass().getSimpleName());
                eventLog.send();

                core = (AppBrainCore) target;
                core.trackActivity(activity, true);

                // DialogLauncher kind 0 is posted only for a fresh creation, with no saved state,
                // of an activity that is not the root of its task, so a recreated activity does
                // not post it again.
                if (savedInstanceState == null && !activity.isTaskRoot()) {
                    UiUtils.postToMain(new DialogLauncher(activity, 0));
                }
                ComebackTracker holder = core.adapter;
                holder.primary.execute(new TaskRunner(holder, activity, savedInstanceState, 0));
                return;
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        switch (kind) {
            default: {
                return;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        List arrayList;
        switch (kind) {
            default: {
                ActiveTimeTracker tracker = ((AppBrainCore) target).activeTimeTracker;
                // Pause submits TrackingTask kind 1 and resume submits kind 0; both go through the
                // tracker's lock scheduler instead of running on the calling thread.
                TrackingTask status = new TrackingTask(tracker, activity, 1);
                tracker.lock.execute(status);
                return;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        List arrayList;
        switch (kind) {
            default: {
                ActiveTimeTracker tracker = ((AppBrainCore) target).activeTimeTracker;
                TrackingTask status = new TrackingTask(tracker, activity, 0);
                tracker.lock.execute(status);
                return;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        switch (kind) {
            default: {
                return;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        final ComebackTracker holder;
        switch (kind) {
            default: {
                AppBrainCore core = (AppBrainCore) target;
                Toggle toggle = core.toggle;

                // toggle.enabled remembers whether the last started activity was a task root.
                // Example: starting a root sets it true, so a following non-root start posts no
                // dialog and sets it false; a second non-root start then posts DialogLauncher kind
                // 1.
                boolean result = toggle.enabled;
                boolean taskRoot = activity.isTaskRoot();
                if (!taskRoot && !result) {
                    UiUtils.postToMain(new DialogLauncher(activity, 1));
                }
                toggle.enabled = taskRoot;
                holder = core.adapter;
                boolean isTaskRoot = activity.isTaskRoot();
                holder.primary.execute(new androidx.lifecycle.i0_2(holder, activity, isTaskRoot, 3));
                return;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ComebackTracker holder;
        switch (kind) {
            default: {
                AppBrainCore core = (AppBrainCore) target;
                holder = core.adapter;
                // Stops are handed to the tracker's primary executor as IndexedRunnable 22.
                holder.primary.execute(new IndexedRunnable(22, holder, activity));
                return;
            }
        }
    }

    public LifecycleCallbacks(Object obj, int flag) {
        kind = flag;
        target = obj;
    }
}
