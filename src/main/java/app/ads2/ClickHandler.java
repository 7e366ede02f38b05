/*
 * Handles button clicks for a mode chosen at construction. Only mode 0 has an action, and it
 * submits the feedback dialog held in target. That action marks feedback as done, sends the rating
 * and review text in the background, and then either opens a follow-up dialog for high ratings or
 * shows a thanks toast.
 */
package app.ads2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.greeting.R;

import java.util.ArrayList;

// Click listener whose action depends on the mode it was created with
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every mode other than 0 does nothing.
        switch (mode) {
            case 0: {
                FeedbackDialogFragment f = (FeedbackDialogFragment) target;
                // A rating below 0.5 counts as no rating: a hint toast is shown and the dialog
                // stays open.
                if (f.ratingBar.getRating() < 0.5) {
                    Toast.makeText(f.getActivity(), R.string.feedback_tap, Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f.getActivity());
                    SharedPreferences.Editor edit = prefs.edit();
                    // The completion flag is saved before the rating is branched on, so both high
                    // and low ratings mark feedback as complete.
                    edit.putBoolean("feedback_complete", true);
                    edit.apply();
                    String str = f.reviewText.getText().toString().trim();
                    // The rating must be strictly above the threshold. A rating exactly equal to
                    // it takes the thanks-toast path.
                    boolean above = f.ratingBar.getRating() > FeedbackHelper.ratingThreshold;
                    if (above) {
                        if (str.length() > 0) {
                            // The review is copied to the clipboard only when it is non-empty
                            // after trimming.
                            ClipboardManager cb = (ClipboardManager) f.getActivity().
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            cb.setPrimaryClip(ClipData.newPlainText("App review", str));
                        }
                        PostFeedbackDialogFragment dlg = new PostFeedbackDialogFragment();
                        Bundle args = new Bundle();
                        args.putBoolean("has_review", str.length() > 0);
                        args.putBoolean("finish_when_done", f.finishWhenDone);
                        dlg.setArguments(args);
                        dlg.show(f.getActivity().getFragmentManager(), null);
                    } else {
                        Toast.makeText(f.getActivity(), R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
                    }

                    // The report is a query-style string, for example "feedback=4.0&msg=" followed
                    // by the URL-encoded review.
                    app.greeting.CrashReporter.reportInBackground(new StringBuilder().append("feedback=").append(f.ratingBar.getRating())
                            .append("&msg=").append(app.greeting.UrlUtils.encode(str)).toString(), null);
                    f.dismiss();
                    // Only low ratings finish the activity here. For high ratings,
                    // finish_when_done is passed on to the follow-up dialog instead.
                    if (f.finishWhenDone && !above) {
                        f.getActivity().finish();
                    }
                }
                break;
            }
        }
    }
}
