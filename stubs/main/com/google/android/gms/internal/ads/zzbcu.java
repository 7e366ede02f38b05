package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of the mobile ads SDK's feature flags: it holds its value; no flag is ever
 * fetched, so each keeps the value it was made with.
 */
public final class zzbcu {
    private final Object value;

    public zzbcu(Object value) {
        this.value = value;
    }

    public Object zze() {
        return value;
    }
}
