/*
 * Shared building blocks for banner ad views: index-selected tables of color themes and view
 * factories, and static helpers that assemble views. ItemFactory takes colorThemes[colorIndex] and
 * styles[styleIndex] from an AdConfig, or emptyHolder for one size class. The helpers build the
 * pieces: a full icon-and-text banner with a right-hand call-to-action area, a clickable wrapper,
 * a styled button label and a vector icon. All pixel sizes come from a Density, so the layouts
 * scale with the screen.
 */
package app.ads2;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.greeting.AutoSizeTextView;
import app.greeting.ImageLoader;
import app.greeting.PlatformCompat2;
import app.holder.ExpandClickListener;
import app.listeners.RevealClickListener;
import app.styles.IconViewFactory;

public abstract class AdStyles {
    /**
     * Fourteen AdStyle themes, each built from eight ARGB color ints. ItemFactory packs the chosen
     * index into the low four bits of the banner code, so an index must stay below 16.
     */
    public static final AdStyle[] colorThemes = {
            new AdStyle(-12303292, -15658735, -1118482, -12207149, -12736838, -1, -1, -10967038),
            new AdStyle(-1, -1118482, -13421773, -12207149, -12736838, -1, -1, -10967038),
            new AdStyle(-2565928, -2565928, -13421773, -10967038, -10967038, -1, -1, -10967038),
            new AdStyle(-13224394, -13224394, -1, -16738603, -16738603, 0, -1, -37373),
            new AdStyle(-16738603, -16738603, -1, -2796288, -2796288, -1, -1, -10967038),
            new AdStyle(-1, -1, -16777216, -10967038, -10967038, -1, -1, -37373),
            new AdStyle(-34304, -2135038, -1, -2031540, -2031540, -1, -1, -13824),
            new AdStyle(-5869824, -4223184, -1, -22016, -22016, -1, -1, -12173),
            new AdStyle(-5895168, -4244944, -1, -60672, -60672, -1, -1, -4105646),
            new AdStyle(-16744682, -14314952, -1, -15897058, -15897058, -1, -1, -13049514),
            new AdStyle(-15252318, -13876104, -1, -16308633, -16308633, -1, -1, -10057779),
            new AdStyle(-12384921, -10868616, -1, -9695070, -9695070, -1, -1, -6004531),
            new AdStyle(-1710619, -3618873, -12435134, -1, -1, -1, -12435134, -3223858),
            new AdStyle(-1, -1, -12435134, -856091, -856091, -4609383, -12435134, -1645868)};
    /**
     * Selected by AdConfig.styleIndex: two TextAdFactory instances that differ in typeface and
     * three float arguments, then an IconViewFactory and a SpeechBubbleAdFactory.
     */
    public static final ViewFactory[] styles = {new TextAdFactory(Typeface.DEFAULT, 0.33333334f, 1.0f, 1.0f),
            new TextAdFactory(Typeface.SERIF, 0.3f, 0.5f, 1.5f), new IconViewFactory(), new SpeechBubbleAdFactory()};
    /**
     * ItemFactory uses this instead of styles when classifySize gives ordinal 1, and it then
     * reports style index 7 in the banner code.
     */
    public static final CaretAdFactory emptyHolder = new CaretAdFactory();
    public static final int[] defaultIndexes = {3};
    public static final CardKind defaultStyle = new CardKind(4, null);

    // Darkens each color channel to two thirds, keeping the result opaque
    public static int dimColor(int color) {
        // Example: for 0xFF9966CC the channels 153, 102 and 204 each become two thirds, giving
        // 102, 68 and 136, so the result is 0xFF664488. Masking after the division drops bits that
        // spill below a channel, and alpha is forced to 0xFF whatever the input alpha was.
        int dimmed = ((((color & 16711680) * 2) / 3) & 16711680) | (-16777216) | ((((color & 65280) * 2) / 3) & 65280);
        return (((color & 255) * 2) / 3) & 255 | dimmed;
    }

    /**
     * Builds a two-layer banner. A padded row with the ad icon, title and description fills the
     * RelativeLayout. A call-to-action area, holding a hidden label and the shape icon, sits on
     * top of it against the right edge and is centered vertically. rightMargin keeps room for that
     * area on the row and sets the icon's width. leftMargin is the gap around the area and is
     * taken twice off the icon's size. compact shrinks the text and allows two description lines.
     * drawable is the area's background and drawable2 the whole banner's.
     */
    public static RelativeLayout buildAdView(Context context, SourcedAdItem sourcedAdItem, Density density, AdStyle adStyle, ShapeDrawable shapeDrawable, Drawable drawable, int rightMargin, int padding, int leftMargin, boolean compact, boolean boldTitle, Drawable drawable2) {
        int dpToPx = density.dpToPx(4.0f);
        int dpToPx2 = density.dpToPx(8.0f);
        int dpToPx3 = density.dpToPx(50.0f);
        int dpToPx4 = density.dpToPx(42.0f);
        ImageView imageView = new ImageView(context);
        ImageLoader.getInstance().load(imageView, (String) sourcedAdItem.source.iconUrl, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx4, dpToPx4);
        // 16 is Gravity.CENTER_VERTICAL, which centers the square 42dp icon in the row.
        layoutParams.gravity = 16;
        layoutParams.rightMargin = dpToPx2;
        AutoSizeTextView autoSizeTextView = new AutoSizeTextView(context);
        autoSizeTextView.setMaxLines(1);
        if (boldTitle) {
            // Style 1 is Typeface.BOLD, applied on top of the view's current typeface.
            autoSizeTextView.setTypeface(autoSizeTextView.getTypeface(), 1);
        }
        autoSizeTextView.setText((String) sourcedAdItem.source.title);
        // Text sizes are multiplied by density.scale: the title is 13 in compact mode and 16
        // otherwise, and the description is 10 or 13.
        autoSizeTextView.setTextSize((compact ? 13.0f : 16.0f) * density.scale);
        autoSizeTextView.setTextColor(adStyle.textColor);
        AutoSizeTextView autoSizeTextView2 = new AutoSizeTextView(context);
        autoSizeTextView2.setMaxLines(compact ? 2 : 1);
        autoSizeTextView2.setText((String) sourcedAdItem.source.description);
        autoSizeTextView2.setTextSize((compact ? 10.0f : 13.0f) * density.scale);
        autoSizeTextView2.setTextColor(adStyle.textColor);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(autoSizeTextView);
        linearLayout.addView(autoSizeTextView2);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = 16;
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        linearLayout2.addView(imageView, layoutParams);
        linearLayout2.addView(linearLayout, layoutParams2);
        // The row fills the banner (-1 is MATCH_PARENT) but keeps rightMargin free, so the
        // call-to-action area does not cover its text.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams3.rightMargin = rightMargin;
        int doubleMargin = leftMargin * 2;
        // The label is string id 23, looked up in the device locale's language.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        TextView textView = new TextView(context);
        textView.setText(LocalizedStrings.get(23, language));
        textView.setTextSize(16.0f * density.scale);
        textView.setTextColor(adStyle.accentTextColor);
        textView.setMaxLines(1);
        // The label starts GONE. Clicks on the content row go to a RevealClickListener that holds
        // this label, while clicks on the action area go to the item's own click listener.
        textView.setVisibility(View.GONE);
        textView.setPadding(density.dpToPx(16.0f), 0, density.dpToPx(8.0f), 0);
        ImageView imageView2 = new ImageView(context);
        imageView2.setImageDrawable(shapeDrawable);
        imageView2.setPadding(padding, padding, padding, padding);
        // Example: with rightMargin 120 px, leftMargin 10 px and 50dp equal to 100 px, the icon is
        // 100 by 80 px; with leftMargin 0 it is the full 120 by 100.
        imageView2.setLayoutParams(new LinearLayout.LayoutParams(rightMargin - doubleMargin, dpToPx3 - doubleMargin));
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout3.addView(textView);
        linearLayout3.addView(imageView2);
        linearLayout2.setOnClickListener(new RevealClickListener(textView, 3));
        linearLayout3.setOnClickListener((View.OnClickListener) sourcedAdItem.source.clickListener);
        PlatformCompat2.getInstance().setBackground(linearLayout3, drawable);
        // With a positive leftMargin the area wraps its content inside the margin; with zero it
        // stretches to the banner's full height. Rules 11 and 15 are ALIGN_PARENT_RIGHT and
        // CENTER_VERTICAL.
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-2, leftMargin > 0 ? -2 : -1);
        layoutParams4.addRule(11);
        layoutParams4.addRule(15);
        layoutParams4.leftMargin = leftMargin;
        layoutParams4.rightMargin = leftMargin;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        PlatformCompat2.getInstance().setBackground(relativeLayout, drawable2);
        relativeLayout.addView(linearLayout2, layoutParams3);
        // It is added after the row, so it is drawn above the row.
        relativeLayout.addView(linearLayout3, layoutParams4);
        return relativeLayout;
    }

    /**
     * Places the layout in a new RelativeLayout, filling it, and sends clicks on the layout to an
     * ExpandClickListener that holds both text views and the wrapper. Callers must add the
     * returned wrapper to their view tree: linearLayout now has a parent, and adding it anywhere
     * else would throw.
     */
    public static RelativeLayout wrapClickable(LinearLayout linearLayout, AutoSizeTextView autoSizeTextView, TextView textView) {
        RelativeLayout relativeLayout = new RelativeLayout(linearLayout.getContext());
        relativeLayout.addView(linearLayout, new RelativeLayout.LayoutParams(-1, -1));
        linearLayout.setOnClickListener(new ExpandClickListener(textView, autoSizeTextView, relativeLayout));
        return relativeLayout;
    }

    /**
     * Applies a ButtonItem to a call-to-action label: at most two centered, bold lines in the
     * theme's accent color, and a click runs the item's listener.
     */
    public static void styleTextView(TextView textView, ButtonItem buttonItem) {
        textView.setMaxLines(2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(buttonItem.style.accentTextColor);
        textView.setText(buttonItem.message);
        textView.setTypeface(Typeface.defaultFromStyle(1));
        textView.setOnClickListener(buttonItem.listener);
    }

    /**
     * Draws in an 88 by 88 unit square that PathShape scales to the drawable's bounds, with an
     * intrinsic size of 44dp square. The path has a half-circle arc of radius 22 centered at (44,
     * 24), a body from y 24 down with lower corners of radius 5, a smaller arc of radius 14 on the
     * same center, and a triangle inside the body. Everything is filled with the one given color.
     */
    public static ShapeDrawable createIconDrawable(int color, Density density) {
        Path path = new Path();
        RectF rectF = new RectF();
        path.moveTo(0.0f, 24.0f);
        rectF.set(22.0f, 2.0f, 66.0f, 46.0f);
        path.arcTo(rectF, 180.0f, 180.0f);
        path.moveTo(88.0f, 24.0f);
        rectF.set(78.0f, 78.0f, 88.0f, 88.0f);
        path.arcTo(rectF, 0.0f, 90.0f);
        rectF.set(0.0f, 78.0f, 10.0f, 88.0f);
        path.arcTo(rectF, 90.0f, 90.0f);
        path.lineTo(0.0f, 24.0f);
        path.close();
        rectF.set(30.0f, 10.0f, 58.0f, 38.0f);
        path.arcTo(rectF, 0.0f, -180.0f);
        path.close();
        path.moveTo(32.0f, 40.0f);
        path.lineTo(32.0f, 73.0f);
        path.lineTo(61.0f, 56.5f);
        path.close();
        ShapeDrawable shapeDrawable = new ShapeDrawable(new PathShape(path, 88.0f, 88.0f));
        shapeDrawable.setIntrinsicHeight(density.dpToPx(44.0f));
        shapeDrawable.setIntrinsicWidth(density.dpToPx(44.0f));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
}
