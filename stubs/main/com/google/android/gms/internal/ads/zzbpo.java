package com.google.android.gms.internal.ads;

/**
 * Stand-in for the mobile ads SDK's mediation adapter creator: there are no adapters here.
 */
public final class zzbpo {
}
