package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's native custom template ad listener, reached through a binder.
 */
public interface zzbhg extends IInterface {
}
