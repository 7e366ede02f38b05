package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's collector of click signals, made for its version and context.
 */
public final class zzash {
    public final String version;
    public final Context context;

    private zzash(String version, Context context) {
        this.version = version;
        this.context = context;
    }

    public static zzash zzt(String version, Context context, boolean background) {
        return new zzash(version, context);
    }
}
