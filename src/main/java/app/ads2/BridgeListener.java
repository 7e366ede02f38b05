package app.ads2;

import android.content.Context;

/**
 * The screen hooks of an HTML banner's JavaScript bridge: a banner has no screen of its own to
 * close, start or stop, so each does nothing.
 */
public final class BridgeListener implements ScreenCallbacks {

    public BridgeListener(Context context, AdConfig config) {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
