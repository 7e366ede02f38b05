package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for the mobile ads SDK's listener of its start's end, reached through a binder: zzb
 * gets the adapters' states.
 */
public interface zzbmh extends IInterface {
    void zzb(List states) throws RemoteException;
}
