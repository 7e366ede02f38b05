package app.ads2;

import android.content.Context;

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

    private volatile boolean initialized;

    public final boolean isInitialized() {
        return initialized;
    }

    /** The SDK runs once it has started; its screens show only then. */
    public final boolean isEnabled() {
        return initialized;
    }

    /** Marks the core started; SdkInitializer calls it when nothing earlier did. */
    public final void init(Context context, boolean promoImpression) {
        initialized = true;
    }
}
