package app.ads2;

import android.util.Log;

import app.ads3.InterstitialListener;

/** Logs the events of an SDK overlay that a feature of the app opened, under the feature's name. */
public final class NamedOverlayCallback implements InterstitialListener {
    public final String name;

    public NamedOverlayCallback(String name, int kind) {
        this.name = name;
    }

    @Override
    public final void onAdClicked2(boolean flag) {
        Log.i(name, "overlay clicked");
    }

    @Override
    public final void onAdDismissed() {
        Log.i(name, "overlay closed");
    }

    @Override
    public final void onAdFailed(int code) {
        Log.i(name, "overlay failed: " + code);
    }

    @Override
    public final void onAdImpression() {
        Log.i(name, "overlay seen");
    }

    @Override
    public final void onAdShown() {
        Log.i(name, "overlay shown");
    }
}
