/*
 * Passes a press on the simple feedback dialog to its fragment, recording the "simple" choice as
 * true for choice 0 and as false for any other value.
 */
package app.ads2;

import android.content.DialogInterface;

public final class SimpleFeedbackClickListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final ErrorDialogFragment fragment;

    public SimpleFeedbackClickListener(ErrorDialogFragment errorDialogFragment, int i) {
        this.choice = i;
        this.fragment = errorDialogFragment;
    }

    /**
     * The pressed button index is ignored; only the choice set at construction matters.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.choice) {
            case 0:
                this.fragment.recordChoice("simple", true);
                return;
            default:
                this.fragment.recordChoice("simple", false);
                return;
        }
    }
}
