/*
 * Builds the simple feedback dialog: the builder comes from FeedbackHelper's holder, the title and
 * message from its shared fields, and the OK and cancel buttons each get a
 * SimpleFeedbackClickListener for this fragment, with kinds 0 and 1.
 */
package app.ads2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.appspot.swisscodemonkeys.greeting.R;

public final class ErrorDialogFragment extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        app.greeting.DialogHolder holder = FeedbackHelper.createDialogHolder(activity);

        AlertDialog.Builder builder = holder.builder;
        builder.setTitle(FeedbackHelper.simpleTitle);
        builder.setMessage(FeedbackHelper.simpleMessage);
        builder.setPositiveButton(android.R.string.ok, new SimpleFeedbackClickListener(this, 0));
        builder.setNegativeButton(R.string.feedback_simple_cancel, new SimpleFeedbackClickListener(this, 1));
        return builder.create();
    }
}
