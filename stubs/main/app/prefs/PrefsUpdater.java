package app.prefs;

/**
 * Stand-in for the mobile ads SDK's updater of its settings from the app's preferences (the SDK is
 * not served here): there are no SDK settings to update.
 */
public final class PrefsUpdater {
    public void refresh(boolean force) {
    }
}
