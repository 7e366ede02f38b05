package app.ads2;

import android.util.Log;

/**
 * Posted to the main thread after an update of the settings; kind 0 logs the time of the update.
 */
public final class SettingsNotifier implements Runnable {
    public SettingsNotifier(int kind) {
    }

    @Override
    public final void run() {
        Log.println(Log.DEBUG, "AppBrain", "Settings updated at " + StatsHolder.INSTANCE.lastRecordTime);
    }
}
