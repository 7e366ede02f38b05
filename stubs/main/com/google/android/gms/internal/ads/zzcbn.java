package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the mobile ads SDK's log: the lines go to the Android log.
 */
public final class zzcbn {
    private static final String TAG = "Ads";

    private zzcbn() { }

    public static void zze(String message) {
        Log.i(TAG, message);
    }

    public static void zzh(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void zzl(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void zzk(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
