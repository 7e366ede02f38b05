package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's instream ad configuration, reached through a binder.
 */
public interface zzbmm extends IInterface {
}
