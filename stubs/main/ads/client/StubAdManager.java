package ads.client;

/**
 * Stand-in for the mobile ads SDK's ad manager that answers when the ad service is missing: its
 * listener, which only ever hears that no ad loaded.
 */
public final class StubAdManager {
    public RemoteAdListener adListener;
}
