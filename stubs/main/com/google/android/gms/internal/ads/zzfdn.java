package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's builder of a client service: there is no service here, so the
 * built one answers none.
 */
public final class zzfdn {
    public Context context;

    public void zzb(Context context) {
        this.context = context;
    }

    public zzfdn zzc() {
        return this;
    }

    public IInterface zzb() {
        return null;
    }
}
