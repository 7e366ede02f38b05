package ads.client;

import java.util.HashSet;

/**
 * Stand-in for the mobile ads SDK's request settings: the test devices of a request.
 */
public final class DebugFlags {
    public final HashSet<String> testDevices = new HashSet<>();
}
