package app.greeting;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class UpdateChecker {

    public static final ReportConfigBuilder pingClient
        = ReportConfigBuilder.fromUrl("https://ping.publisher.example").build();

    /**
     * Guards pendingTasks. Every read or write of the list must hold it.
     */
    public static final ReentrantLock listLock = new ReentrantLock();

    public static final ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();

    public static volatile boolean checking = false;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Context context;

    /**
     * Written by the check on a worker thread and read on the main thread.
     */
    public volatile boolean failed;

    public volatile boolean upToDate;

    public volatile UpdateInfo update;

    public UpdateChecker(Activity activity) {
        this.context = activity;
    }

    /**
     * Adds a task only if it is not already present (by equals), so it runs once per successful
     * check.
     */
    public static void addPendingTask(Runnable runnable) {

        ReentrantLock lock = UpdateChecker.listLock;
        lock.lock();
        try {
            ArrayList<Runnable> tasks = UpdateChecker.pendingTasks;
            if( !tasks.contains(runnable) ) {
                tasks.add(runnable);
            }
        } finally {
            lock.unlock();
        }
    }

}
