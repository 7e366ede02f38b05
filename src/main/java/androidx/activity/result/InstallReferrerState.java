package androidx.activity.result;

import android.content.Context;
import android.content.ServiceConnection;

import referrer.ReferrerService;

/**
 * The install-referrer client's connection state: state 0 disconnected, 1 connecting, 2
 * connected, 3 closed; the application context, the bound service and the connection.
 */
public final class InstallReferrerState {
    public int state;
    public final Context context;
    public ReferrerService service;
    public ServiceConnection connection;

    public InstallReferrerState(Context context) {
        this.context = context.getApplicationContext();
    }
}
