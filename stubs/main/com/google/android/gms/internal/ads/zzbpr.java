package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's mediation adapter creator, reached through a binder.
 */
public interface zzbpr extends IInterface {
}
