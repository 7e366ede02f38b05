package com.google.android.gms.internal.ads;

/**
 * Stand-in for the mobile ads SDK's init-thread flags; both are off, so the SDK starts on the
 * calling thread.
 */
public final class zzbet {
    public static final zzbcu zza = new zzbcu(Boolean.FALSE);
    public static final zzbcu zzb = new zzbcu(Boolean.FALSE);

    private zzbet() { }
}
