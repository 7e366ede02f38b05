package app.ads2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.DialogHolder;

/**
 * The rating prompt: stars and an optional review. Its Send button (ClickHandler mode 0) keeps
 * the dialog open until a star is set.
 */
public class FeedbackDialogFragment extends BaseDialogFragment {
    public RatingBar ratingBar;
    public EditText reviewText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogHolder holder = FeedbackHelper.createDialogHolder(getActivity());
        View view = LayoutInflater.from(holder.activity).inflate(R.layout.feedback, null);
        ((TextView) view.findViewById(R.id.feedback_text)).setText(FeedbackHelper.feedbackText);
        ratingBar = (RatingBar) view.findViewById(R.id.feedback_rating);
        reviewText = (EditText) view.findViewById(R.id.feedback_review);
        AlertDialog.Builder builder = holder.builder;
        builder.setTitle(R.string.feedback_title);
        builder.setView(view);
        builder.setPositiveButton(R.string.feedback_send, null);
        AlertDialog dialog = builder.create();
        // Set once the dialog shows, so that a click without a rating does not close it.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(this, 0)));
        return dialog;
    }
}
