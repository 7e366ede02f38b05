package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

import ads.adapter.BannerAdListener;
import ads.adapter.BannerListener;

import app.greeting.UiUtils;

import bannerads.BannerAdSize;
import bannerads.BannerAdView;

import interstitial.AdRequestBuilder;

/**
 * The mediation adapter for AdMob banners: an AdMob banner view of the ad unit, whose events go
 * to the mediation listener.
 */
public final class AdMobAppBrainBannerAdapter implements AppBrainBannerAdapter {
    public BannerAdView adView;

    /**
     * The banner size for the screen: 728x90 dp on tablets, 320x50 dp elsewhere.
     */
    public static BannerAdSize calcAdSize(Context context) {
        return UiUtils.isTablet(context) ? new BannerAdSize(728, 90) : new BannerAdSize(320, 50);
    }

    @Override
    public boolean loadBanner(Context context, String adUnitId, BannerListener listener) {
        adView = new BannerAdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(calcAdSize(context));
        adView.setAdListener(new BannerAdListener(this, listener));
        adView.loadAd(new p3.g_2(new AdRequestBuilder()));
        return true;
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void onPause() {
        adView.pause();
    }

    @Override
    public void onResume() {
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
    }
}
