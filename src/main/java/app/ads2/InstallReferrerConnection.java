/*
 * A service connection used in one of two modes, which the constructor picks through state. In
 * mode 0 it hands the connected binder to a blocking queue that an advertising-id fetch waits on.
 * In mode 1 it stores a referrer-service wrapper in the shared InstallReferrerState, sets that
 * state to 2 and calls the task with response 0. Disconnection only acts in mode 1, where it
 * clears the service and resets the state to 0.
 */
package app.ads2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import androidx.activity.result.InstallReferrerState;

import referrer.ReferrerService;
import referrer.ReferrerServiceProxy;
import referrer.ReferrerServiceStub;

import java.util.concurrent.LinkedBlockingQueue;

public final class InstallReferrerConnection implements ServiceConnection {
    public final Object callback;
    public final Object target;
    public int state;

    public InstallReferrerConnection(AdvertisingIdFetcher adFetcher, LinkedBlockingQueue queue) {
        this.target = adFetcher;
        this.callback = queue;
        this.state = 0;
    }

    public InstallReferrerConnection(InstallReferrerState referrerState, InstallReferrerTask task) {
        this.state = 1;
        this.target = referrerState;
        this.callback = task;
    }

    /**
     * kind is ignored, so this behaves exactly like the two-argument constructor.
     */
    public InstallReferrerConnection(InstallReferrerState referrerState, InstallReferrerTask task, int kind) {
        this(referrerState, task);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int action = this.state;
        Object callback = this.callback;
        switch (action) {
            case 0: {
                // put blocks until the queue accepts the binder. If the thread is interrupted, the
                // binder is dropped silently and the waiting consumer receives nothing.
                try {
                    ((LinkedBlockingQueue) callback).put(iBinder);
                } catch (InterruptedException ignored) { }
                return;
            }
            default: {
                Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
                InstallReferrerState referrerState = (InstallReferrerState) this.target;
                int i = ReferrerServiceStub.initMarker;
                ReferrerService service;
                if (iBinder == null) {
                    service = null;
                } else {
                    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    // A binder in the same process returns its local ReferrerService directly;
                    // otherwise calls go through a proxy over the binder. A null binder leaves
                    // service null, yet state is still set to 2 and response 0 is still reported.
                    service = iInterface instanceof ReferrerService ? (ReferrerService) iInterface : new ReferrerServiceProxy(iBinder);
                }
                referrerState.service = service;
                referrerState.state = 2;
                ((InstallReferrerTask) callback).handleResponse(0);
                return;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.state) {
            case 0:
                break;
            default: {
                Log.isLoggable("InstallReferrerClient", Log.WARN);
                InstallReferrerState referrerState = (InstallReferrerState) this.target;
                referrerState.service = null;
                referrerState.state = 0;
                ((InstallReferrerTask) this.callback).getClass();
                break;
            }
        }
    }

}
