package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's native ad view delegate, reached through a binder.
 */
public interface zzbgm extends IInterface {
}
