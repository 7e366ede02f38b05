/*
 * Builds the text banner for tall sizes. createView puts the title and a second text view in a
 * vertical layout. The layout's background is a top-to-bottom gradient with a caret drawable
 * layered over it. applyTextStyle gives both the second text view and the separate button view the
 * same button-coloured background, padding and size. The layout and both styled views then go to
 * AdStyles.wrapClickable.
 */
package app.ads2;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawable.BackgroundStyle;
import app.greeting.AutoSizeTextView;
import app.greeting.IoUtil;
import app.greeting.PlatformCompat2;
import app.style.StyleFactory;

/**
 * The text banner for tall sizes: the title over the button, on a gradient with a caret pointing
 * at the button.
 */
public final class CaretAdFactory implements ViewFactory {

    public static void applyTextStyle(
            TextView view, ButtonItem item,
            Density density) {
        // The background comes from StyleFactory with the button, accent and border colours of the
        // item's style; the 2 dp is converted by the same density as the text.
        AdStyle style = item.style;
        BackgroundStyle shadow = StyleFactory.create(
                style.buttonColor, style.buttonAccentColor, style.borderColor,
                density.dpToPx(2), 0);
        PlatformCompat2.getInstance().setBackground(view, shadow);
        AdStyles.styleTextView(view, item);
        // The size is scaled by density.scale rather than fixed, so it follows the banner's own
        // density; the title does the same at 16.
        view.setTextSize(13 * density.scale);
        int horizPadding = density.dpToPx(4);
        int vertPadding = density.dpToPx(8);
        view.setPadding(horizPadding, vertPadding, horizPadding, vertPadding);
    }


    @Override
    public final RelativeLayout createView(Context context, ButtonItem item) {
        AdStyle style = item.style;
        Density density = item.createDensity(100, 200);
        int paddingPxSide = density.dpToPx(4);
        AutoSizeTextView text1 = new AutoSizeTextView(context);
        String message = item.title;
        text1.setText(message);
        // Wider banners allow fewer title lines. For example, at 2x screen density 90 dp is 180
        // px, so an item 200 px wide gets 4 lines and one 160 px wide gets 5.
        int textLines = IoUtil.dpToPx(90) < item.width ? 4 : 5;
        text1.setMaxLines(textLines);
        text1.setTypeface(Typeface.SANS_SERIF);
        text1.setTextSize(16 * density.scale);
        text1.setTextColor(style.textColor);
        text1.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linParams.leftMargin = paddingPxSide;
        linParams.rightMargin = paddingPxSide;
        linParams.bottomMargin = density.dpToPx(20);
        AutoSizeTextView text2 = new AutoSizeTextView(context);
        TextView button = new TextView(context);
        applyTextStyle(text2, item, density);
        applyTextStyle(button, item, density);
        button.setMaxLines(3);
        LinearLayout.LayoutParams linParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linParams2.gravity = (Gravity.CENTER);
        linParams2.leftMargin = paddingPxSide;
        linParams2.rightMargin = paddingPxSide;
        // Caret image
        int w = item.width, h = density.dpToPx(33), caretHeight = density.dpToPx(40);
        int caretWidth = density.dpToPx(40);
        // The caret is centred across the width and starts 7 dp above the top. For a 300 px wide
        // item, x is 150.
        int x = w / 2;
        int y = -density.dpToPx(7);
        CaretDrawable caretDrawable = new CaretDrawable(
                style, caretWidth, caretHeight, x, y, w, h);
        // Layer list
        Drawable bottomLayer, topLayer;
        bottomLayer = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { style.startColor, style.endColor });
        topLayer = caretDrawable;
        // LayerDrawable draws in array order, so the caret is painted over the gradient.
        Drawable layers[] = new Drawable[] { bottomLayer, topLayer };
        LayerDrawable layerListDrawable = new LayerDrawable(layers);
        // linear layout
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        PlatformCompat2.getInstance().setBackground(linearLayout, layerListDrawable);
        // Add views
        linearLayout.addView(text1, linParams);
        linearLayout.addView(text2, linParams2);
        return AdStyles.wrapClickable(linearLayout, text2, button);
    }
}
