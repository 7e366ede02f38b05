/*
 * Passes a press on the post-feedback dialog to its fragment, recording the "full" choice as true
 * for choice 0 and as false for any other value.
 */
package app.ads2;

import android.content.DialogInterface;

public final class PostFeedbackClickListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final PostFeedbackDialogFragment fragment;

    public PostFeedbackClickListener(PostFeedbackDialogFragment postFeedbackDialogFragment, int i) {
        this.choice = i;
        this.fragment = postFeedbackDialogFragment;
    }

    /**
     * The pressed button index is ignored; the outcome is fixed when the listener is constructed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.choice) {
            case 0:
                this.fragment.recordChoice("full", true);
                return;
            default:
                this.fragment.recordChoice("full", false);
                return;
        }
    }
}
