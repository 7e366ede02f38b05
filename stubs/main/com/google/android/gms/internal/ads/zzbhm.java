package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's custom click listener, reached through a binder.
 */
public interface zzbhm extends IInterface {
}
