/*
 * Builds the speech-bubble text banner for a button item. A vertical LinearLayout, backed by a
 * SpeechBubbleDrawable in the item's start color, stacks a one-line title over a weighted button
 * text view. AdStyles.wrapClickable then combines that layout with the button view and a second,
 * identically styled view that is never added to the layout. styleTextView gives both button views
 * the same bordered background, text style, size, padding and minimum width. All sizes come from a
 * Density the item makes for a 320 by 50 layout.
 */
package app.ads2;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawable.BackgroundStyle;
import app.greeting.AutoSizeTextView;
import app.greeting.PlatformCompat2;
import app.style.StyleFactory;

/**
 * The text banner in a speech bubble: the title over the button, on a striped
 * background.
 */
public final class SpeechBubbleAdFactory implements ViewFactory {

    public static void styleTextView(TextView view, ButtonItem adItem,
            Density density) {
        AdStyle style = adItem.style;
        // The button background combines the item's button, accent and border colors with 1 dp in
        // whole pixels and 0.5 dp as a float.
        BackgroundStyle backgroundStyle = StyleFactory.create(style.buttonColor, style.buttonAccentColor, style.borderColor, density.dpToPx(1.0f), density.dpToFloat(0.5f));
        PlatformCompat2.getInstance().setBackground(view, backgroundStyle);

        AdStyles.styleTextView(view, adItem);

        // The size is multiplied by the density's scale, so a scale of 1.5 turns 12 into 18.
        view.setTextSize(12.0f * density.scale);
        view.setPadding(density.dpToPx(8.0f), density.dpToPx(4.0f), density.dpToPx(8.0f), density
                .dpToPx(4.0f));
        view.setMinWidth(density.dpToPx(96.0f));
    }

    @Override
    public final RelativeLayout createView(Context context, ButtonItem buttonItem) {
        // Constants
        Density dp = buttonItem.createDensity(320, 50);
        int padBig = dp.dpToPx(4.0f);
        int padSmall = dp.dpToPx(2.0f);
        int iconSize = dp.dpToPx(80.0f);
        // Center the icon area vertically, keeping at least the outer padding.
        int verticalPadding = (buttonItem.height - iconSize) / 2;
        // With a 200 px height and an 80 dp icon area of 160 px, this gives 20 px. A height below
        // the icon size gives a negative value, which is raised to padBig.
        if (verticalPadding <= padBig) {
            verticalPadding = padBig;
        }
        // Set text
        final AutoSizeTextView textView = new AutoSizeTextView(context);
        textView.setMaxLines(1);
        textView.setText(buttonItem.title);
        textView.setTextSize(13.0f * dp.scale);
        AdStyle style = buttonItem.style;
        textView.setTextColor(style.textColor);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.bottomMargin = padSmall;
        // Create icon text views
        final AutoSizeTextView pressedIconTextView = new AutoSizeTextView(context);
        final TextView regularIconTextView = new TextView(context);
        styleTextView(pressedIconTextView, buttonItem, dp);
        styleTextView(regularIconTextView, buttonItem, dp);
        // A height of 0 with weight 1 gives the button all the height left over after the title.
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        iconLayoutParams.weight = 1;
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Create Background
        int borderColor = style.borderColor;
        // The border is darkened only when it equals the fill color. Each channel is masked after
        // the 0.95 multiply, which truncates it, so 0xFF8040C0 becomes 0xFF793CB6.
        if (borderColor == style.startColor) {
            // Darken the fill color by 5% and keep its alpha.
            int r = (style.startColor & 0x00ff0000);
            int g = (style.startColor & 0x0000ff00);
            int b = (style.startColor & 0x000000ff);
            borderColor = (int) (r * 0.95) & 0x00ff0000 | style.startColor & 0xff000000
                    | (int) (g * 0.95) & 0x0000ff00 | (int) (b * 0.95) & 0x000000ff;
        }
        SpeechBubbleDrawable drawable = new SpeechBubbleDrawable(style.startColor, borderColor,
                buttonItem, dp);

        // Wrap into layout
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setGravity(Gravity.CENTER);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        PlatformCompat2.getInstance().setBackground(wrapper, drawable);
        wrapper.setPadding(padBig, verticalPadding, padBig, verticalPadding);
        wrapper.addView(textView, textViewLayoutParams);
        wrapper.addView(pressedIconTextView, iconLayoutParams);
        return AdStyles.wrapClickable(wrapper, pressedIconTextView, regularIconTextView);
    }
}
