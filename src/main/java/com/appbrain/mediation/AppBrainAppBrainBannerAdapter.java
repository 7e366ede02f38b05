package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

import ads.adapter.BannerListener;

import app.ads3.AdEventListener;
import app.ads3.AdType;
import app.ads3.AdView;

import mediation.FailureReason;

/**
 * The mediation adapter for the SDK's own banner: a banner view of the ad id that does not mediate
 * again. Its listener hears whether a banner is shown (filled or not) and clicks.
 */
public final class AppBrainAppBrainBannerAdapter implements AppBrainBannerAdapter {
    public AdView adView;

    @Override
    public boolean loadBanner(Context context, String adUnitId, final BannerListener listener) {
        adView = new AdView(context, false);
        adView.setAdId(AdType.fromName(adUnitId));
        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed2(boolean filled) {
                if (filled) {
                    listener.onBannerLoaded();
                } else {
                    listener.onBannerFailed(FailureReason.NO_FILL);
                }
            }

            @Override
            public void onAdShown() {
                listener.onBannerClicked();
            }
        });
        adView.load();
        // The banner is not shown until it has loaded, so its presenter is started here.
        if (adView.presenter != null) {
            adView.presenter.refresh();
        }
        return true;
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void onPause() {
        if (adView.presenter != null) {
            adView.presenter.close();
        }
    }

    @Override
    public void onResume() {
        if (adView.presenter != null) {
            adView.presenter.open();
        }
    }

    @Override
    public void onDestroy() {
        adView.closing = true;
    }
}
