/*
 * Client proxy that sends a Bundle to a remote binder as transaction FIRST_CALL_TRANSACTION (value
 * 1) under DESCRIPTOR's interface token, and returns the Bundle it answers or null.
 */
package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ReferrerService over the store's binder: transaction 1 sends the request bundle and reads the
 * answer bundle.
 */
public final class ReferrerServiceProxy implements ReferrerService {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    public final IBinder remote;

    public ReferrerServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public Bundle getInstallReferrer(Bundle request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The 1 marks a non-null bundle ahead of its contents; request must not be null.
            data.writeInt(1);
            request.writeToParcel(data, 0);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
            // A zero presence int in the reply means no bundle, so null is returned.
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
