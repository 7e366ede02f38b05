package ads.client;

import android.content.Context;
import android.os.RemoteException;

import ads.config.RequestConfig;

import com.google.android.gms.internal.ads.zzbpo;

/**
 * Stand-in for the mobile ads SDK's settings manager (no ad service here): starting it records
 * that it started; it loads no ads.
 */
public final class AdsSettingManager {
    private static AdsSettingManager instance;

    public final Object stateLock = new Object();
    public final Object managerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public Manager manager;
    public final RequestConfig requestConfig = new RequestConfig();

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    public void ensureManager(Context context) {
        if (manager == null) {
            manager = new Manager();
        }
    }

    public void initializeSdk(Context context) {
        synchronized (stateLock) {
            initializing = false;
            initialized = true;
        }
    }

    /** The manager's calls: its start listener, adapter creator and request configuration. */
    public static final class Manager {
        public ManagerListener listener;
        public RequestConfigParcel requestConfig;

        public void zzs(ManagerListener listener) throws RemoteException {
            this.listener = listener;
        }

        public void zzo(zzbpo adapterCreator) throws RemoteException {
        }

        public void zzu(RequestConfigParcel parcel) throws RemoteException {
            this.requestConfig = parcel;
        }
    }
}
