package app.ads2;

import app.ads3.InterstitialListener;

/**
 * Holds the listener plus visible and animating flags, both starting false.
 */
public final class ViewState {
    public final InterstitialListener settings;
    public boolean visible;
    public boolean animating;

    public ViewState(InterstitialListener settingsParam) {
        this.settings = settingsParam;
    }
}
