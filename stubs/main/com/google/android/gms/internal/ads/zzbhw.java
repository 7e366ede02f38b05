package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's unified native ad loaded listener, reached through a binder.
 */
public interface zzbhw extends IInterface {
}
