package app.ads2;

import android.view.View;

/** A click anywhere on a tall server banner is a click on its button. */
public final class MarginClickListener implements View.OnClickListener {
    public final View button;

    public MarginClickListener(View button, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        button.performClick();
    }
}
