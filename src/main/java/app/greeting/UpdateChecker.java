/*
 * Tracks the state of an update check for an activity. A static lock guards the shared checking
 * flag and the list of pending tasks. Results are held in volatile fields so they can be read
 * across threads.
 */
package app.greeting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class UpdateChecker {

    public static final ReportConfigBuilder pingClient
        = ReportConfigBuilder.fromUrl("https://ping.publisher.example").build();

    /**
     * Guards both checking and pendingTasks.
     */
    public static final ReentrantLock listLock = new ReentrantLock();

    public static final ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();

    /**
     * Volatile and cleared under listLock once a check has finished.
     */
    public static volatile boolean checking = false;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Context context;

    public volatile boolean failed;

    public volatile boolean upToDate;

    /**
     * Volatile, like failed and upToDate, so other threads see the latest result.
     */
    public volatile UpdateInfo update;

    public UpdateChecker(Activity activity) {
        this.context = activity;
    }

    /**
     * Runs on the main thread after a check: records when it succeeded or failed, so the next one
     * waits a day or ten minutes, and lets a later resume start a new check.
     */
    public void runEventHandlers() {
        // The outcome picks which timestamp key is written.
        String key = failed ? "lastFailedCheck" : "lastUpdateCheck";
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        BackgroundExecutor.apply(editor.putLong(key, System.currentTimeMillis()));
        ReentrantLock lock = UpdateChecker.listLock;
        lock.lock();
        try {
            // Cleared only after the timestamp has been queued for saving.
            checking = false;
        } finally {
            lock.unlock();
        }
    }

    public static void addPendingTask(Runnable runnable) {

        ReentrantLock lock = UpdateChecker.listLock;
        lock.lock();
        try {
            ArrayList<Runnable> tasks = UpdateChecker.pendingTasks;
            // Duplicates, judged by equals, are ignored, so a runnable is queued at most once
            // until it is removed.
            if( !tasks.contains(runnable) ) {
                tasks.add(runnable);
            }
        } finally {
            lock.unlock();
        }
    }

}
