/*
 * Callbacks that add ReportFragment to every created activity, so each activity reports its
 * lifecycle events from creation onward.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ReportFragment;

public final class l_2 extends e_2 {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Reading the static field makes sure h0_2 is initialized.
        int reportFlag = h0_2.g;
        ReportFragment.injectIfNeededIn(activity);
    }
}
