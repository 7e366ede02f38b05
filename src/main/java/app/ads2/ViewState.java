package app.ads2;

import app.ads3.InterstitialListener;

/**
 * Holds a screen's listener plus whether the screen opened and was clicked (triggered), both
 * starting false.
 */
public final class ViewState {
    public final InterstitialListener listener;
    public boolean opened;
    public boolean triggered;

    public ViewState(InterstitialListener listener) {
        this.listener = listener;
    }
}
