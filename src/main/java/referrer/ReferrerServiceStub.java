package referrer;

import android.os.Binder;

/**
 * The local side of ReferrerService; the client only loads it before it wraps a binder.
 */
public abstract class ReferrerServiceStub extends Binder implements ReferrerService {
    public static int initMarker;
}
