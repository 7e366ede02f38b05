package com.google.android.gms.internal.ads;

/**
 * Stand-in for the mobile ads SDK's provider of one of its parts.
 */
public interface zzhec {
    Object zzb();
}
