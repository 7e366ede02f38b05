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
        switch (mode) {
            // A rating under 0.5 means no star was set. A toast asks for one and the dialog stays
            // open.
            case 0: {
                FeedbackDialogFragment f = (FeedbackDialogFragment) target;
                if (f.ratingBar.getRating() < 0.5) {
                    Toast.makeText(f.getActivity(), R.string.feedback_tap, Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f.getActivity());
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("feedback_complete", true);
                    edit.apply();
                    String str = f.reviewText.getText().toString().trim();
                    // Strictly above the threshold, a non-empty review is copied to the clipboard
                    // and the follow-up dialog is shown with finishWhenDone; otherwise only a
                    // thanks toast appears.
                    boolean above = f.ratingBar.getRating() > FeedbackHelper.ratingThreshold;
                    if (above) {
                        if (str.length() > 0) {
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

                    // Sent for every rating, e.g. "feedback=4.0&msg=" followed by the URL-encoded
                    // text.
                    app.greeting.CrashReporter.reportInBackground(new StringBuilder().append("feedback=").append(f.ratingBar.getRating())
                            .append("&msg=").append(app.greeting.UrlUtils.encode(str)).toString(), null);
                    f.dismiss();
                    // Only the low-rating path finishes the activity here. Above the threshold the
                    // follow-up dialog carries the flag.
                    if (f.finishWhenDone && !above) {
                        f.getActivity().finish();
                    }
                }
                break;
            }
            case 2: {
                app.gallery2.FlagImageDialogFragment f = (app.gallery2.FlagImageDialogFragment) target;
                r2.FlagReason reason = null;
                // The first checked button picks REASON_OPTIONS at the same index, so both lists
                // must keep the same order.
                for (int i = 0; i < f.reasonButtons.size(); i++) {
                    if (((RadioButton) f.reasonButtons.get(i)).isChecked()) {
                        reason = (r2.FlagReason) app.gallery2.FlagImageDialogFragment.REASON_OPTIONS[i].reason;
                        break;
                    }
                }
                // With nothing checked, a toast asks for a reason and the dialog stays open.
                if (reason == null) {
                    Toast.makeText(f.k(), R.string.please_select_flag_reason_toast, Toast.LENGTH_LONG).show();
                } else {
                    app.search.AnalyticsLogger logger = app.search.AnalyticsLogger.getInstance();
                    r2.ImageInfo image = f.image;
                    ParsedAdParams extras = new ParsedAdParams(2);
                    extras.flagReason = reason;
                    logger.logEvent(image.id, 5, extras);
                    Toast.makeText(f.k(), R.string.image_sucessfully_flagged_toast, Toast.LENGTH_LONG).show();
                    f.R(false, false);
                }
                break;
            }
            // Any other mode dismisses the target dialog.
            default:
                ((Dialog) target).dismiss();
        }
    }
}
