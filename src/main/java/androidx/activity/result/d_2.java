package androidx.activity.result;

import android.content.Context;

/**
 * The install-referrer client's connection state: a is the state (0 disconnected, 1 connecting,
 * 2 connected, 3 closed), b the application context, c the bound service, d the connection.
 */
public final class d_2 {
    public int a;
    public final Object b;
    public Object c;
    public Object d;

    public d_2(Context context) {
        b = context.getApplicationContext();
    }
}
