/*
 * Headless fragment placed in an activity that turns its own lifecycle callbacks into Lifecycle
 * events. It dispatches them through ReportFragment only below API 29. When f is set, onStart and
 * onResume also update the process owner's started and resumed counts. onDestroy drops f after the
 * final event.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ReportFragment;

public final class h0_2 extends Fragment {
    /**
     * Constant read by l_2 so that this class is loaded before injection.
     */
    public static final int g;

    public c0_2 f;

    static {
        g = 0;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        c0_2 callbacks = this.f;

        // f is null before it is assigned and after onDestroy, in which case only the dispatch
        // through a runs.
        if (callbacks != null) {
            d0_2 owner = callbacks.a;
            // Same start counting as a0_2.onActivityPostStarted: ON_START is emitted only on the
            // first start while i is set.
            owner.f++;
            if (owner.f == 1 && owner.i) {
                owner.k.handleLifecycleEvent(Lifecycle.Event.ON_START);
                owner.i = false;
            }
        }

        a(Lifecycle.Event.ON_START);
    }

    @Override
    public final void onResume() {
        super.onResume();
        c0_2 callbacks = this.f;
        if (callbacks != null) {
            callbacks.a.b();
        }

        a(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public final void onPause() {
        super.onPause();
        a(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        a(Lifecycle.Event.ON_STOP);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        a(Lifecycle.Event.ON_DESTROY);
        // Clearing f after ON_DESTROY stops later callbacks from reaching the process owner.
        f = null;
    }

    // Below API 29 the events are dispatched from this fragment.
    public final void a(Lifecycle.Event event) {
        if (Build.VERSION.SDK_INT < 29) {
            Activity activity = this.getActivity();
            // The fragment must be attached when an event is dispatched, otherwise the null check
            // on the activity throws.
            Intrinsics.checkNotNullExpressionValue(activity, "activity");
            ReportFragment.dispatch$lifecycle_runtime_release(activity, event);
        }
    }
}
