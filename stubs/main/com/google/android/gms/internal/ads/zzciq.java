package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's component of one client (the SDK is not served here).
 */
public final class zzciq {
    public final Context context;

    private zzciq(Context context) {
        this.context = context;
    }

    public static zzciq zzb(Context context, zzbpr adapterCreator, int version) {
        return new zzciq(context);
    }

    public zzfdn zzv() {
        return new zzfdn();
    }
}
