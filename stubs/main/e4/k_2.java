package e4;

import com.google.android.gms.internal.ads.zzdtu;

/**
 * Stand-in for the mobile ads SDK's wrapper of a signal source (the SDK is not served here).
 */
public final class k_2 {
    public final zzdtu source;

    public k_2(zzdtu source) {
        this.source = source;
    }
}
