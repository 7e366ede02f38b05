package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's ad overlay, reached through a binder.
 */
public interface zzbtp extends IInterface {
}
