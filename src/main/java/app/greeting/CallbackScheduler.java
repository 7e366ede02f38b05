package app.greeting;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

/**
 * Runs the ad SDK's background work in order on a thread of its own. tasks maps each runnable
 * that is posted with a delay to the CallbackRunnable pending for it, so a repost can cancel it.
 */
public final class CallbackScheduler {
    public final HashMap tasks = new HashMap();
    public final Handler handler;

    /** Callers pass 0. */
    public CallbackScheduler(int kind) {
        HandlerThread thread = new HandlerThread("CallbackScheduler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Runs the task on the scheduler's thread after the ones already queued. */
    public void execute(Runnable task) {
        handler.post(task);
    }
}
