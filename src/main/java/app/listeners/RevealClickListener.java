package app.listeners;

import android.view.View;
import android.widget.TextView;

/**
 * A click on a server banner's row outside its button: the button's hidden label is shown.
 */
public final class RevealClickListener implements View.OnClickListener {
    public final TextView label;

    public RevealClickListener(TextView label, int kind) {
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        label.setVisibility(View.VISIBLE);
    }
}
