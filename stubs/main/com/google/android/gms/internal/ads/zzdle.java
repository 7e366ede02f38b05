package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.HashMap;

/**
 * Stand-in for the mobile ads SDK's native ad view delegate: the view and its asset views, with
 * no ad behind them.
 */
public final class zzdle extends zzavh {
    public final View view;
    public final HashMap assetViews;
    public final HashMap overlayViews;

    public zzdle(View view, HashMap assetViews, HashMap overlayViews) {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
        this.view = view;
        this.assetViews = assetViews;
        this.overlayViews = overlayViews;
    }
}
