package com.google.android.gms.internal.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the mobile ads SDK's ad web view: an empty view, as no ad is loaded here.
 */
public final class zzbli extends FrameLayout {
    public final zzblj config;

    public zzbli(Context context, zzblj config) {
        super(context);
        this.config = config;
    }
}
