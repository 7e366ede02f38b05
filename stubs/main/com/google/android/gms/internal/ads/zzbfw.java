package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's correlation id provider, reached through a binder.
 */
public interface zzbfw extends IInterface {
}
