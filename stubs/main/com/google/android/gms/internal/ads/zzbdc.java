package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's flag registry: the background-init flag is off, and loading
 * the flags has nothing to load.
 */
public final class zzbdc {
    public static final zzbcu zzks = new zzbcu(Boolean.FALSE);

    private zzbdc() { }

    public static void zza(Context context) { }
}
