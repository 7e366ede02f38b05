package bannerads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the mobile ads SDK's banner view, and for its search ad view (the launcher's search ad,
 * whose request holds CsaColorConfig's parameters). No ad network here: it stays empty, and every
 * load reports to its listener, on the main thread, that no ad was available (code 3, no fill).
 */
public final class BannerAdView extends FrameLayout {
    public String adUnitId;
    public BannerAdSize adSize;
    public p3.c_2 listener;
    public boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(p3.c_2 listener) {
        this.listener = listener;
    }

    public void loadAd(p3.g_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onAdFailedToLoad(new p3.m_2(3));
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
