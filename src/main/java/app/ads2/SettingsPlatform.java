/*
 * Adapts the settings manager held in target to the ad SDK's platform hooks. execute wraps each
 * runnable in a QueuedTask and appends it to the manager's pending list. Both getString forms read
 * the settings loader's preferences, with null as the one-argument default. currentTimeMillis
 * returns the last remote-settings update time, not a clock.
 */
package app.ads2;

import app.ads3.AdPlatform;
import app.greeting.BackgroundExecutor;
import app.greeting.PrefsLoader;

/**
 * The ad SDK's platform hooks on the settings manager: queued tasks, the remote settings and the
 * time of their last update.
 */
public final class SettingsPlatform implements AdPlatform {
    public Object target;

    public SettingsPlatform(Object target) {
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        SettingsManager settingsManager = (SettingsManager) this.target;
        QueuedTask task = new QueuedTask(runnable);
        // The add is made under the list's own monitor, so other code that locks the same list
        // sees it whole.
        synchronized (settingsManager.pendingTasks) {
            settingsManager.pendingTasks.add(task);
        }
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return PrefsLoader.getPrefs(BackgroundExecutor.instance.settingsLoader).getString(key, defaultValue);
    }

    @Override
    public final String getString(String str) {
        return PrefsLoader.getPrefs(BackgroundExecutor.instance.settingsLoader).getString(str, null);
    }

    @Override
    public final long currentTimeMillis() {
        return ((SettingsManager) this.target).lastRemoteSettingsUpdate;
    }
}
