package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

/**
 * Stand-in for the mobile ads SDK's adapter of custom-event ads (the SDK is not served here): the
 * banner view its custom event loaded (a).
 */
public final class CustomEventAdapter {
    public View a;
}
