/*
 * Builds the dialog shown after feedback: a post_feedback layout with FeedbackHelper's
 * after-feedback text, plus yes and no buttons that report true or false.
 */
package app.ads2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.DialogHolder;

public final class PostFeedbackDialogFragment extends FeedbackDialogFragment {
    public boolean hasReview;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Needs arguments to be set; a missing "has_review" key reads as false.
        this.hasReview = getArguments().getBoolean("has_review");
        DialogHolder createDialogHolder = FeedbackHelper.createDialogHolder(getActivity());
        AlertDialog.Builder dialogBuilder = createDialogHolder.builder;
        View inflate = LayoutInflater.from(createDialogHolder.activity).inflate(R.layout.post_feedback, null);
        // The market copy is shown only when a review exists; GONE also removes it from the
        // layout.
        inflate.findViewById(R.id.feedback_marketcopy).setVisibility(this.hasReview ? View.VISIBLE : View.GONE);
        ((TextView) inflate.findViewById(R.id.feedback_thanks)).setText(FeedbackHelper.feedbackTextAfter);
        dialogBuilder.setView(inflate);
        // Listener 0 records true and listener 1 records false, matching the positive and negative
        // buttons.
        dialogBuilder.setPositiveButton(R.string.feedback_yes, new PostFeedbackClickListener(this, 0));
        dialogBuilder.setNegativeButton(R.string.feedback_no, new PostFeedbackClickListener(this, 1));
        return dialogBuilder.create();
    }
}
