/*
 * Reads the advertising ID and limit-ad-tracking flag by binding to the Play services identifier
 * service and making raw binder calls. A mode-0 instance, which is what getInstance builds, starts
 * the fetch on a background executor and counts down a latch when the fetch ends, whether it
 * succeeded or failed. awaitInfo waits on that latch and then returns whatever info holds. Mode 1
 * puts a set in infoLatch instead, so awaitInfo's latch cast works only for other modes.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import db.statements.AdvertisingIdInfo;
import app.greeting.BackgroundExecutor2;
import app.greeting.AppServices;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdFetcher {
    /**
     * Declared as Object because it holds a CountDownLatch or a CopyOnWriteArraySet, depending on
     * the constructor mode.
     */
    public final Object infoLatch;
    /**
     * Written on the background thread and read by awaitInfo on another thread, hence volatile; it
     * stays null if the fetch threw.
     */
    public volatile Object info;
    public static AdvertisingIdFetcher instance;

    public AdvertisingIdFetcher(int mode) {
        if (mode != 1) {
            infoLatch = new CountDownLatch(1);
            BackgroundExecutor2.execute(this::fetchFromIntent);
            return;
        }
        infoLatch = new CopyOnWriteArraySet<>();
    }

    public static synchronized AdvertisingIdFetcher getInstance() {
        if (instance == null) {
            instance = new AdvertisingIdFetcher(0);
        }
        return instance;
    }

    private void fetchFromIntent() {
        try {
            info = fetchInfoFromService();
        } catch (Exception e) {
            new EventLog(e).send();
        }
        ((CountDownLatch) infoLatch).countDown();
    }

    public AdvertisingIdInfo fetchInfoFromService() throws PackageManager.NameNotFoundException, RemoteException, IOException, InterruptedException {
        Context context = AppContext.getContext();
        PackageManager packageManager = AppServices.getPackageManager();

        // Throws NameNotFoundException when the Play Store package is absent, which stops the
        // fetch before any bind.
        packageManager.getPackageInfo("com.android.vending", 0);
        // This capacity-one queue is handed to the connection; take() below blocks until a binder
        // is put into it.
        LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(1);
        InstallReferrerConnection connection = new InstallReferrerConnection(this, queue);
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                IBinder binder = queue.take();

                boolean limitAdTrackingEnabled;
                String id;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The first call returns the ID string. The second call sends 1 and returns an
                    // int, where any nonzero value means tracking is limited.
                    binder.transact(Binder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                data = Parcel.obtain();
                reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    data.writeInt(1);
                    binder.transact(Binder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    limitAdTrackingEnabled = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return new AdvertisingIdInfo(id, limitAdTrackingEnabled);
            } finally {
                // Unbinding in finally releases the connection even when a transaction throws.
                context.unbindService(connection);
            }
        } else {
            try {
                // bindService can return false but still register the connection, so this unbinds
                // anyway and ignores the error raised when nothing was registered.
                context.unbindService(connection);
            } catch (IllegalArgumentException ignored) {
                // The connection was not registered.
            }
            throw new IOException("Error connecting to Google Play Services");
        }
    }

    public AdvertisingIdInfo awaitInfo(int timeout, TimeUnit timeUnit) {
        try {
            ((CountDownLatch) infoLatch).await(timeout, timeUnit);
        } catch (InterruptedException e) {
            boolean enabled = AppLog.enabled;
            new EventLog(12, "Getting advertiser ID timed out after " + timeout + " " + timeUnit).send();
        }
        // Returns null if the wait ran out before the fetch finished, or if the fetch failed.
        return (AdvertisingIdInfo) info;
    }
}
