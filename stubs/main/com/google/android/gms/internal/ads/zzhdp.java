package com.google.android.gms.internal.ads;

/**
 * Stand-in for the mobile ads SDK's factory of one of its parts.
 */
public interface zzhdp {
    Object zzb();
}
