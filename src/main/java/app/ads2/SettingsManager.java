/*
 * Reads typed settings that are stored as strings, returning the default when a key is missing or
 * cannot be parsed. It also applies server configs to the overrides and settings stores.
 * applyUpdate writes each store only when there is something to change, stamps the update times in
 * the main preferences and in volatile fields, and then notifies registered listeners.
 */
package app.ads2;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class SettingsManager {

    public final ArrayList listeners;
    /**
     * Loaded from the main preferences at construction and refreshed by applyUpdate.
     */
    public volatile long lastRemoteSettingsUpdate;
    public volatile long lastRecordTime;
    public final SettingsPlatform changeListener;
    public final ArrayList pendingTasks = new ArrayList();

    public SettingsManager() {
        listeners = new ArrayList();
        changeListener = new SettingsPlatform(this);
        app.greeting.BackgroundExecutor executor = app.greeting.BackgroundExecutor.instance;
        // Cache last remote settings update time
        lastRemoteSettingsUpdate = app.greeting.PrefsLoader.getPrefs(executor.mainLoader)
                .getLong("remsetlut", 0);
        lastRecordTime = app.greeting.PrefsLoader.getPrefs(executor.mainLoader)
                .getLong("last_rec_prf", 0);
    }


    /**
     * A value such as "abc" makes parsing throw, and the default is returned.
     */
    public static double getDouble(String key, double defaultValue) {
        String value = app.greeting.PrefsLoader.getPrefs(app.greeting.BackgroundExecutor.instance.settingsLoader)
                .getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getString(String key, String defaultValue) {
        return app.greeting.PrefsLoader.getPrefs(app.greeting.BackgroundExecutor.instance.settingsLoader)
                .getString(key, defaultValue);
    }

    /**
     * The default comes first in this signature, unlike the other getters.
     */
    public static int getInt(int defaultValue, String key) {
        String value = app.greeting.PrefsLoader.getPrefs(app.greeting.BackgroundExecutor.instance.settingsLoader)
                .getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Throwable e) {
            return defaultValue;
        }
    }


    public static long getLong(String key, long defaultValue) {
        String value = app.greeting.PrefsLoader.getPrefs(app.greeting.BackgroundExecutor.instance.settingsLoader)
                .getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * Reads, adds one and writes in the main preferences. A missing key counts from 0, so the
     * first call stores 1.
     */
    public static void incrementCount(String key) {
        app.greeting.PrefsCache prefs = app.greeting.PrefsLoader.getPrefs(app.greeting.BackgroundExecutor.instance.mainLoader);
        app.greeting.CacheEditor edit = new app.greeting.CacheEditor(prefs);
        edit.putInt(key, prefs.getInt(0, key) + 1);
        app.greeting.BackgroundExecutor.commit(edit);
    }

    /**
     * Returns the main preferences.
     */
    public static app.greeting.PrefsCache getSettings() {
        return app.greeting.PrefsLoader.getPrefs(app.greeting.BackgroundExecutor.instance.mainLoader);
    }

    /**
     * An entry is removed only when presence bit 4 is set and deleted is true. Otherwise its
     * string value is stored, even when deleted is true but the bit is absent.
     */
    public static void applyEntries(y5.e0_2 entries,
                                    app.greeting.CacheEditor editor) {
        for (Iterator iter = entries.iterator(); iter.hasNext(); ) {
            app.catalog.SettingEntry entry = (app.catalog.SettingEntry) iter.next();
            if ((entry.presenceBits & 4) == 4
                    && entry.deleted) {
                editor.remove(entry.key);
            } else {
                editor.putString(entry.key, entry.value);
            }
        }

    }

    public final void applyUpdate(app.catalog.PingConfig config) {
        // Each store is touched only if its clear flag is both present and true, or if it has
        // entries. The clear is issued before the entries are applied.
        if (((config.presenceBits & 2) == 2 && config.clearOverrides)
                || config.overrides.size() > 0) {
            app.greeting.PrefsCache overrides = app.greeting.PrefsLoader.getPrefs(app.greeting.BackgroundExecutor.instance.overridesLoader);
            app.greeting.CacheEditor edit = new app.greeting.CacheEditor(overrides);
            if ((config.presenceBits & 2) == 2
                    && config.clearOverrides) {
                edit.clear();
            }
            applyEntries(config.overrides, edit);
            app.greeting.BackgroundExecutor.commit(edit);
        }

        // Same scheme for the settings store, using presence bit 1.
        if (((config.presenceBits & 1) == 1 && config.clearSettings)
                || config.settings.size() > 0) {
            app.greeting.PrefsCache settings = app.greeting.PrefsLoader.getPrefs(app.greeting.BackgroundExecutor.instance.settingsLoader);
            app.greeting.CacheEditor edit = new app.greeting.CacheEditor(settings);
            if ((config.presenceBits & 1) == 1
                    && config.clearSettings) {
                edit.clear();
            }
            applyEntries(config.settings, edit);
            app.greeting.BackgroundExecutor.commit(edit);
        }

        // Record the time of this update, and of the remote settings update if there was one
        app.greeting.PrefsCache prefs = app.greeting.PrefsLoader.getPrefs(app.greeting.BackgroundExecutor.instance.mainLoader);
        // Both volatile fields take the same timestamp, so the remote update time equals the
        // record time whenever settingsUpdated is set.
        long now = lastRecordTime = System.currentTimeMillis();
        app.greeting.CacheEditor edit = new app.greeting.CacheEditor(prefs);
        edit.putLong("last_rec_prf", lastRecordTime);
        if (config.settingsUpdated) {
            lastRemoteSettingsUpdate = now;
            edit.putLong("remsetlut", lastRemoteSettingsUpdate);
        }
        edit.apply();

        app.greeting.UiUtils.postToMain(new SettingsNotifier(0));
        ArrayList listenerCopy;

        // The listeners are copied under the lock and run outside it, on the calling thread, so
        // registrations made during the callbacks do not disturb the iteration.
        synchronized (listeners) {
            listenerCopy = new ArrayList(listeners);
        }

        for (Iterator iterator = listenerCopy.iterator(); iterator.hasNext(); ) {
            SettingsListenerHolder listenerHolder = (SettingsListenerHolder) iterator.next();
            Runnable listener = listenerHolder.listener;
            // A throwing listener is logged at priority 6, and the remaining listeners still run.
            try {
                listener.run();
            } catch (Throwable e) {
                Log.println(6, "AppBrain", "Exception while running AppBrain Settings listener: " + e);
                e.printStackTrace();
            }
        }

    }

}
