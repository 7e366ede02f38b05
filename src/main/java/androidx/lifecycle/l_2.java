package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import checks.ErrorDialogs;

import reporting.LifecycleDispatcher;

/**
 * On each activity creation, forces h0_2's class initialization and then reports the creation to
 * LifecycleDispatcher.
 */
public final class l_2 extends e_2 {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ErrorDialogs.checkNotNullParameter(activity, "activity");
        // Reading the static field makes sure h0_2 is initialized.
        int reportFlag = h0_2.g;
        LifecycleDispatcher.dispatchOnCreate(activity);
    }
}
