/*
 * A LinearLayout measured at exactly the constructor's height, ignoring the parent's height
 * constraint.
 */
package app.ads2;

import android.content.Context;
import android.widget.LinearLayout;

public final class FixedHeightLayout extends LinearLayout {
    public final int fixedHeight;

    public FixedHeightLayout(Context context, int height) {
        super(context);
        fixedHeight = height;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST width becomes EXACTLY at that size, so the layout fills the available width;
        // other width modes pass through unchanged.
        super.onMeasure(
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY)
                : widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY)
        );
    }
}
