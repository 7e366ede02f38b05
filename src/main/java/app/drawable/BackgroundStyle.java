/*
 * Builds a two-state button background from one set of colours, border width and corner radius.
 * The pressed state uses the same shape with dimmed gradient colours but the undimmed border
 * colour.
 */
package app.drawable;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import app.ads2.AdStyles;

/**
 * A button's background: a top-to-bottom gradient inside a border, with rounded corners, drawn
 * in darker colours while the button is pressed.
 */
public final class BackgroundStyle extends StateListDrawable {

    public BackgroundStyle(int topColor, int bottomColor, int borderColor, int strokeWidth,
            float cornerRadius) {
        // A state list uses the first entry that matches, and the empty set added next matches
        // every state. The pressed entry must therefore be added first, or it would never show.
        addState(new int[] {android.R.attr.state_pressed}, gradient(AdStyles.dimColor(topColor),
                AdStyles.dimColor(bottomColor), borderColor, strokeWidth, cornerRadius));
        addState(new int[0], gradient(topColor, bottomColor, borderColor, strokeWidth, cornerRadius));
    }

    /**
     * Each call makes its own GradientDrawable, so the two states never share one drawable.
     */
    private static GradientDrawable gradient(int topColor, int bottomColor, int borderColor,
            int strokeWidth, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {topColor, bottomColor});
        drawable.setStroke(strokeWidth, borderColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
