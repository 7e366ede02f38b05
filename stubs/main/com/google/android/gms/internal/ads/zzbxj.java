package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's rewarded ad, reached through a binder.
 */
public interface zzbxj extends IInterface {
}
