package app.runtime;

import android.app.Activity;

import app.ads2.ComebackTracker;
import app.ads2.SettingsManager;
import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;

/**
 * Kind 22, an activity stopped: it leaves the comeback tracker's started activities, and when it
 * was the last one the time the app went to the background is stored (usrcmbtr_timestamp).
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final Object argument;

    public IndexedRunnable(int kind, Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        ComebackTracker tracker = (ComebackTracker) target;
        tracker.secondary.remove((Activity) argument);
        if (tracker.secondary.isEmpty()) {
            CacheEditor edit = new CacheEditor(SettingsManager.getSettings());
            edit.putLong("usrcmbtr_timestamp", System.currentTimeMillis());
            BackgroundExecutor.commit(edit);
        }
    }
}
