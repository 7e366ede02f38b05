package app.common;

import app.ads3.InterstitialListener;

import interstitial.SelectionMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotions as the repository read them: the apps in order, how to pick among them, and the
 * listener of the promotion overlay once one was opened.
 */
public final class Holder {
    public final List items = new ArrayList();
    public SelectionMode selectionMode = SelectionMode.SEQUENTIAL;
    public InterstitialListener overlayCallback;
}
