package app.gms;

import android.content.Context;

import com.google.android.gms.common.g_2;

/** Lazily creates a single shared client for the application context. */
public final class ClientHolder {

    public static final ClientHolder instance = new ClientHolder();

    public g_2 client = null;

    public static g_2 getClient(
            Context context) {
        // Locking the instance makes concurrent first calls create exactly one client.
        synchronized (instance) {
            if (instance.client == null) {
                // The application context is preferred so the shared client outlives any activity.
                // The given context is used when it returns null.
                Context appContext = context.getApplicationContext() != null
                        ? context.getApplicationContext() : context;
                instance.client = new g_2(
                        appContext, 0);
            }
            return instance.client;
        }
    }

}
