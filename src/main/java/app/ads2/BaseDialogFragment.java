package app.ads2;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ads.mediation.EventSinks;

/**
 * Base of the rating prompt's dialogs: records the user's answer and, when the arguments ask for
 * it ("finish_when_done"), finishes the activity once the prompt is answered or cancelled.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public boolean finishWhenDone;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishWhenDone = getArguments() != null && getArguments().getBoolean("finish_when_done");
    }

    /**
     * Logs the answer of the prompt's variant ("full" or "simple"); a yes opens the app's store
     * page so the user can rate it there.
     */
    public final void recordChoice(String variant, boolean rate) {
        EventSinks.logAnalyticsEvent("feedback", variant, rate ? "yes" : "no", 0);
        Activity activity = getActivity();
        if (rate) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no store on this device
            }
        }
        if (finishWhenDone) {
            activity.finish();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (finishWhenDone && getActivity() != null) {
            getActivity().finish();
        }
    }
}
