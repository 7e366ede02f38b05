/*
 * Registered activity callbacks that update the shared d0_2 counters once an activity has started
 * or resumed. Resume goes through d0_2.b, and start counting is done inline.
 */
package androidx.lifecycle;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity callbacks that forward post-start and post-resume events to the process-wide lifecycle owner.
 */
public final class a0_2 extends e_2 {
    final d0_2 this$0;

    public a0_2(d0_2 owner) {
        super();
        this$0 = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this$0.b();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        d0_2 owner = this$0;
        owner.f++;
        // Only the move from zero to one started activity counts, and only while i is set.
        // Clearing i means a later count of one emits nothing until i is set again.
        if (owner.f == 1 && owner.i) {
            owner.k.handleLifecycleEvent(Lifecycle.Event.ON_START);
            owner.i = false;
        }
    }
}
