package app.gallery2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.greeting.R;

import app.ads2.ParsedAdParams;

/**
 * The flag dialog's submit button: logs event type 5 with the chosen reason.
 */
public final class FlagSubmitListener implements View.OnClickListener {
    public final Object target;

    public FlagSubmitListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
                FlagItemDialog f = (FlagItemDialog) target;
                r2.ExtraInfo reason = null;
                // The first checked button picks FLAG_OPTIONS at the same index, so both lists
                // must keep the same order.
                for (int i = 0; i < f.radioButtons.size(); i++) {
                    if (((RadioButton) f.radioButtons.get(i)).isChecked()) {
                        reason = (r2.ExtraInfo) FlagItemDialog.FLAG_OPTIONS[i].data;
                        break;
                    }
                }
                // With nothing checked, a toast asks for a reason and the dialog stays open.
                if (reason == null) {
                    Toast.makeText(f.requireContext(), R.string.please_select_flag_reason_toast, Toast.LENGTH_LONG).show();
                } else {
                    app.search.AnalyticsLogger logger = app.search.AnalyticsLogger.getInstance();
                    model.ResponseHolder image = f.item;
                    ParsedAdParams extras = new ParsedAdParams(2);
                    extras.extraC = reason;
                    logger.logEvent(image.id, 5, extras);
                    Toast.makeText(f.requireContext(), R.string.image_sucessfully_flagged_toast, Toast.LENGTH_LONG).show();
                    f.dismiss();
                }
    }
}
