package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import app.ads.ViewAdListener;

import bannerads.BannerAdSize;

/**
 * Stand-in for the mobile ads SDK's custom-event banner API (the SDK is not served here): the
 * request an app-named banner class gets, with the listener it reports its view or failure to.
 */
public interface CustomEventBanner {
    void requestBannerAd(Context context, ViewAdListener listener, String serverParameter, BannerAdSize size,
            p3.g_2 request, Bundle extras);
}
