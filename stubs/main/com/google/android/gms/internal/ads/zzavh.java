package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the mobile ads SDK's base of its binder services: a binder under the service's
 * descriptor whose transactions go to zzbK.
 */
public class zzavh extends Binder implements IInterface {
    public zzavh(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return zzbK(code, data, reply, flags);
    }

    public boolean zzbK(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
