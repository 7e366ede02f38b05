/*
 * Ties an activity's pause and resume to UpdateChecker's pending task list. On resume the activity
 * becomes the current one and this tracker is queued, and on pause it is taken off again. When
 * run, it hands work to the activity's UI thread, and the other lifecycle hooks do nothing.
 */
package app.ads2;

import android.app.Activity;

import app.ui.UiRunnable;
import app.greeting.AdLifecycle;
import app.greeting.UpdateChecker;

import java.util.concurrent.locks.ReentrantLock;

public final class ActivityLifecycleTracker implements Runnable, AdLifecycle {
   public final Activity activity;

   public ActivityLifecycleTracker(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPause() {
      // Removal holds UpdateChecker.listLock while it changes pendingTasks.
      ReentrantLock lock = UpdateChecker.listLock;
      try {
         lock.lock();
         UpdateChecker.pendingTasks.remove(this);
      } finally {
         lock.unlock();
      }
   }

   @Override
   public final void onResume() {
      ActivityHolder.set(activity);
      UpdateChecker.addPendingTask(this);
   }

   @Override
   public final void run() {
      activity.runOnUiThread(new UiRunnable(this, 2));
   }

   @Override
   public final void prepare() {
   }

   @Override
   public final void onDestroy() {
   }

   @Override
   public final void start() {
   }

   @Override
   public final void stop() {
   }

   @Override
   public final void release() {
   }
}
