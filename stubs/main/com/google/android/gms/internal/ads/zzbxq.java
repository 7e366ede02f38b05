package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the mobile ads SDK's rewarded ad callback, reached through a binder: zze is a
 * failure with its code.
 */
public interface zzbxq extends IInterface {
    void zze(int code) throws RemoteException;
}
