/*
 * Assigns integer ids to interstitial listeners and forwards ad status events by id, handing both
 * registrations and status reports to the main thread as ListenerTask objects.
 */
package app.ads2;

import android.util.SparseArray;

import app.ads3.InterstitialListener;
import app.greeting.UiUtils;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AdEventDispatcher {
    public static final SparseArray<ViewState> listeners = new SparseArray<>();
    public static final AtomicInteger idCounter = new AtomicInteger();

    public static void reportStatus(int listenerId, AdStatus status) {
        // -1 is what registerEvent returns for a null listener, so status reports for that id are
        // dropped.
        if (listenerId == -1) {
            return;
        }
        UiUtils.runOnMain(new ListenerTask(listenerId, status));
    }

    public static int registerEvent(InterstitialListener listener) {
        if (listener == null) {
            return -1;
        }
        // -1 is reserved for "no listener", so skip it if the counter wraps around.
        int id = -1;
        while (id == -1) {
            id = idCounter.incrementAndGet();
        }
        UiUtils.runOnMain(new ListenerTask(id, listener));
        return id;
    }
}
