package z3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mobile ads SDK's interstitial ad (no ad network here): every load reports,
 * on the main thread, that no ad was available (code 3, no fill), so no ad is ever shown.
 */
public abstract class a_2 {
    public static void load(Activity activity, String adUnitId, p3.g_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new p3.m_2(3));
            }
        });
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(p3.l_2 callback);
}
