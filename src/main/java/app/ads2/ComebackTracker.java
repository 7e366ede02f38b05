package app.ads2;

import app.greeting.BackgroundExecutor;
import app.greeting.CacheEditor;
import app.greeting.PrefsCache;
import app.greeting.CallbackScheduler;

import java.util.HashSet;
import java.util.Set;

/**
 * The user-comeback tracker (usrcmbtr): the activities now started, and in the main store the time
 * the app last went to the background. The work runs in order on its own scheduler.
 */
public final class ComebackTracker {
    public final CallbackScheduler primary = new CallbackScheduler(0);
    /** The started activities. */
    public final Set secondary = new HashSet();

    /**
     * A stored 0 and a missing key are treated alike and skip the write; the removal is applied
     * off the calling thread.
     */
    public static void clearCombinerTimestamp() {
        PrefsCache settings = SettingsManager.getSettings();
        if (settings.getLong("usrcmbtr_timestamp", 0L) != 0) {
            CacheEditor edit = new CacheEditor(settings);
            edit.remove("usrcmbtr_timestamp");
            BackgroundExecutor.commit(edit);
        }
    }
}
