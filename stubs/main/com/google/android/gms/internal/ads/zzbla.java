package com.google.android.gms.internal.ads;

import android.os.IBinder;

/**
 * Stand-in for the binder side of the mobile ads SDK's native ad loader callback.
 */
public final class zzbla {
    private zzbla() {
    }

    public static zzblb zzc(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
