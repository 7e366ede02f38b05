package app.gallery2;

import android.app.Dialog;
import android.view.View;

/**
 * A close button: dismisses the target dialog.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;

    public CloseClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
                ((Dialog) target).dismiss();
    }
}
