package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** Layout helpers of the overlay screens. */
public final class LayoutUtils {
    private LayoutUtils() { }

    /** The view in a new RelativeLayout, with the given parameters or, for null, centred. */
    public static RelativeLayout wrap(View view, RelativeLayout.LayoutParams params) {
        RelativeLayout layout = new RelativeLayout(view.getContext());
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        layout.addView(view, params);
        return layout;
    }
}
