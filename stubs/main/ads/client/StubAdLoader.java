package ads.client;

/**
 * Stand-in for the mobile ads SDK's ad loader that answers when the ad service is missing; it
 * reports through its manager.
 */
public final class StubAdLoader {
    public final StubAdManager manager;

    public StubAdLoader(StubAdManager manager) {
        this.manager = manager;
    }
}
