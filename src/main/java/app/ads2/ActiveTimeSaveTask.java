package app.ads2;

import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;

/**
 * Stores the tracker's total active time (sest_totta) in the main store.
 */
public final class ActiveTimeSaveTask implements Runnable {
    public final ActiveTimeTracker tracker;

    public ActiveTimeSaveTask(ActiveTimeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        CacheEditor edit = new CacheEditor(SettingsManager.getSettings());
        edit.putLong("sest_totta", tracker.totalActive);
        BackgroundExecutor.commit(edit);
    }
}
