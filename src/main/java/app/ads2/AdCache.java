package app.ads2;

/**
 * The SDK's state as the debug log sees it: its log goes out only once the SDK runs.
 */
public final class AdCache {
    private AdCache() {
    }

    public static boolean isActive() {
        return AppBrainCore.instance.isInitialized();
    }
}
