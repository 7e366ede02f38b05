package app.greeting;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts task results to the main thread.
 */
public final class Scheduler {
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void postDelayed(Runnable task, long delayMillis) {
    mainHandler.postDelayed(task, delayMillis);
  }
}
