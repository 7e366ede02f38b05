/*
 * Builds a RelativeLayout for a ButtonItem in the given context.
 */
package app.ads2;

import android.content.Context;
import android.widget.RelativeLayout;

public interface ViewFactory {
    RelativeLayout createView(Context context, ButtonItem bi);
}
