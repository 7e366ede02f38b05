/*
 * Keeps one PackageManagerWrapper in a static holder; getClient synchronizes on that holder,
 * creates the wrapper on the first call from the application context, or from the given context
 * when that is null, and returns the same wrapper afterwards.
 */
package app.gms;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

/** Lazily creates a single shared client for the application context. */
public final class ClientHolder {

    public static final ClientHolder instance = new ClientHolder();

    public PackageManagerWrapper client = null;

    public static PackageManagerWrapper getClient(
            Context context) {
        synchronized (instance) {
            if (instance.client == null) {
                Context appContext = context.getApplicationContext() != null
                        ? context.getApplicationContext() : context;
                instance.client = new PackageManagerWrapper(
                        appContext);
            }
            return instance.client;
        }
    }

}
