package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's flag registry: the background-init flag is off, and so are the
 * preference-watch flag (its map of files is empty) and the overlay and query flags; loading the
 * flags has nothing to load.
 */
public final class zzbdc {
    public static final zzbcu zzks = new zzbcu(Boolean.FALSE);
    public static final zzbcu zzjJ = new zzbcu(Boolean.FALSE);
    public static final zzbcu zzjN = new zzbcu("{}");

    private zzbdc() { }

    public static void zza(Context context) { }
}
