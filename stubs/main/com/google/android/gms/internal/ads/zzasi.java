package com.google.android.gms.internal.ads;

/**
 * Stand-in for the mobile ads SDK's holder of a click-signal collector.
 */
public final class zzasi {
    public final zzash collector;

    public zzasi(zzash collector) {
        this.collector = collector;
    }
}
