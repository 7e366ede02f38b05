package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for the mobile ads SDK's native ad options, reached through a binder.
 */
public interface zzbmv extends IInterface {
}
