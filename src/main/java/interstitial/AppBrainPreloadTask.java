package interstitial;

import android.content.Context;

import app.ads2.InterstitialManager;
import app.ads3.InterstitialBuilder;

/**
 * Binds the builder's interstitial manager to the context's activity, which starts its preload.
 */
public final class AppBrainPreloadTask implements Runnable {
    public final Object target;
    public Object payload;

    public AppBrainPreloadTask(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
                ((InterstitialManager) ((InterstitialBuilder) this.target).adLoader.get()).bindActivity((Context) this.payload);
    }
}
