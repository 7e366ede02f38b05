package app.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.greeting.AutoSizeTextView;

/**
 * A click on a text banner outside its button: the button is shown large over the whole banner,
 * so that the next click reaches it.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final TextView expandedButton;
    public final RelativeLayout banner;

    public ExpandClickListener(TextView expandedButton, AutoSizeTextView button, RelativeLayout banner) {
        this.expandedButton = expandedButton;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        if (expandedButton.getParent() == null) {
            banner.addView(expandedButton, new RelativeLayout.LayoutParams(-1, -1));
        }
    }
}
