package ads.client;

import android.os.IBinder;

/**
 * Stand-in for the mobile ads SDK's binder side of y0_2: zzd wraps a binder as the listener.
 */
public final class x0_2 {
    private x0_2() {
    }

    public static y0_2 zzd(IBinder binder) {
        return () -> binder;
    }
}
