package ads.client;

import com.google.android.gms.internal.ads.zzavh;

/**
 * Stand-in for the mobile ads SDK's ad loader that a failed builder hands out: it loads nothing.
 */
public final class StubDelegateImpl extends zzavh implements StubDelegate {
    public final StubAdapter adapter;

    public StubDelegateImpl(StubAdapter adapter) {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
        this.adapter = adapter;
    }
}
