/*
 * Keeps a dispatch runnable and the alert dialog it concerns together as untyped fields, which
 * callers cast back to DispatchRunnable and AlertDialog before use.
 */
package app.ads;

import android.app.AlertDialog;

import app.ads3.DispatchRunnable;
import app.dispatch.DispatchTarget;

/**
 * AdAdapterWrapper's kind 9: the runnable that shows a dialog, and the dialog.
 */
public final class DialogRunnableHolder {
    public final Object owner;
    public final Object payload;

    public DialogRunnableHolder(final DispatchRunnable dispatchRunnable, final AlertDialog target) {
        this.owner = dispatchRunnable;
        this.payload = target;
    }

    public final void fail() {
        ((DispatchTarget)((DispatchRunnable)this.owner).target).getClass();
        throw null;
    }
}
