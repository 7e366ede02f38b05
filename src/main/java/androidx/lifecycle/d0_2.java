/*
 * Singleton n tracks the lifecycle of the whole process. Field f counts started activities and g
 * counts resumed ones. Flags h and i, both true at first, mark that ON_RESUME and ON_START are
 * still to be emitted. Registry k receives the events, and l is the runnable removed from handler
 * j when a resume arrives.
 */
package androidx.lifecycle;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import tasks.Callback;

public final class d0_2 implements LifecycleOwner {
    public static final d0_2 n = new d0_2();
    public int f;
    public int g;
    public boolean h = true;
    public boolean i = true;
    public Handler j;

    public final LifecycleRegistry k = new LifecycleRegistry(this);
    public final Callback l = new Callback(this, 1);
    public final c0_2 m = new c0_2(this);

    // The first resumed activity resumes the process lifecycle or cancels a pending pause.
    public final void b() {
        g++;
        if (g == 1) {
            if (h) {
                k.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                h = false;
            } else {
                // Here h is false, so l may be pending on j. The handler must have been set by
                // then, or the null check throws.
                Handler handler = this.j;
                Intrinsics.checkNotNull(handler);
                handler.removeCallbacks(l);
            }
        }
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return k;
    }
}
