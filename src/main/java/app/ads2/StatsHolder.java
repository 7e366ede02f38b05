package app.ads2;

/**
 * Holds the SDK's one settings manager, made on first use.
 */
public final class StatsHolder {
    public static final SettingsManager INSTANCE = new SettingsManager();

    private StatsHolder() {
    }
}
