package com.google.android.gms.internal.ads;

/**
 * Stand-in for the mobile ads SDK's signal source type.
 */
public interface zzdtu {
}
