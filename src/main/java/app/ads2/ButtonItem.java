/*
 * Holds a button's title, message and click listener; the width, height and AdStyle go to the
 * ImageSizer base.
 */
package app.ads2;

import android.view.View;

public final class ButtonItem extends ImageSizer {
    public final String title;
    public final String message;
    public final View.OnClickListener listener;

    public ButtonItem(String t, String m, AdStyle adStyle, int w, int h, ModeClickListener l) {
        super(w, h, adStyle);

        title = t;
        message = m;
        listener = l;
    }
}
