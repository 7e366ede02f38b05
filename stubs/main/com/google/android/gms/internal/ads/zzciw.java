package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's provider of the app's context.
 */
public interface zzciw extends zzhec {
    Context zza();
}
