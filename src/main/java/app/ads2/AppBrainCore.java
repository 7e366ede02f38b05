package app.ads2;

/**
 * The ad SDK's global state.
 */
public final class AppBrainCore {
    public static final AppBrainCore instance = new AppBrainCore();

    /**
     * In test mode cached mediation configs are kept 30 seconds instead of a day; off unless the
     * app turns it on.
     */
    public volatile boolean testMode;

    public final boolean isTestMode() {
        return testMode;
    }
}
