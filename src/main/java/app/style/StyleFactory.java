package app.style;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import app.drawable.BackgroundStyle;

/** The backgrounds of the banners' buttons. */
public final class StyleFactory {

    public static BackgroundStyle create(int topColor, int bottomColor, int borderColor,
            int strokeWidth, float cornerRadius) {
        return new BackgroundStyle(topColor, bottomColor, borderColor, strokeWidth, cornerRadius);
    }

    /** The drawable as it is, and darkened while pressed. */
    public static StateListDrawable createPressedStateList(Drawable normal) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed},
                new LayerDrawable(new Drawable[] {normal, new ColorDrawable(0x40000000)}));
        states.addState(new int[0], normal);
        return states;
    }
}
