package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's signal generator, reached through a binder.
 */
public interface zzcae extends IInterface {
}
