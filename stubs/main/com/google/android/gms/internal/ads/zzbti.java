package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's in-app purchase manager, reached through a binder.
 */
public interface zzbti extends IInterface {
}
