package com.google.android.gms.internal.ads;

import android.os.IBinder;

/**
 * Stand-in for the binder side of the mobile ads SDK's mediation adapter creator.
 */
public final class zzbpq {
    private zzbpq() {
    }

    public static zzbpr zzf(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
