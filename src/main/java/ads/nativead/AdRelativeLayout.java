/*
 * A RelativeLayout that adds nothing and only passes the context to its parent constructor.
 */
package ads.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

public final class AdRelativeLayout extends RelativeLayout {
    public AdRelativeLayout(Context context) {
        super(context);
    }
}
