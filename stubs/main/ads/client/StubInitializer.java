package ads.client;

import com.google.android.gms.internal.ads.zzbmh;

/**
 * Stand-in for the mobile ads SDK's start that answers when the ad service is missing: its
 * listener hears that no adapter started.
 */
public final class StubInitializer {
    public zzbmh listener;
}
