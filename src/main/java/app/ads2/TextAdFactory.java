/*
 * Builds a text banner as a horizontal row with a gradient background. A two-line auto-sizing
 * description sits on the left and a styled action button on the right, with the width split by
 * imageWeight. Sizes are scaled through a Density made from the ad with 320 by 50 as reference.
 * The row, the button and a styled package-name view that is not added to the row here are all
 * passed to AdStyles.wrapClickable.
 */
package app.ads2;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawable.BackgroundStyle;
import app.greeting.AutoSizeTextView;
import app.greeting.PlatformCompat2;
import app.style.StyleFactory;

public final class TextAdFactory implements ViewFactory {
  /** A {@link Typeface}, or a float pair when built with the no-argument constructor. */
  public final Object typeface;

  /**
   * The button's share of the row's width, with the description taking 1 - imageWeight; for
   * example, 0.3 gives the button 30% and the description 70%.
   */
  public float imageWeight;

  public float widthDp = 0;

  public float heightDp = 0;

  @Override
  public RelativeLayout createView(Context context, ButtonItem ad) {
    // The 4dp and 8dp paddings below are converted to pixels with this ad's density.
    Density density = ad.createDensity(320, 50);
    int smallPadding = density.dpToPx(4);
    int stdPadding = density.dpToPx(8);
    AutoSizeTextView description = new AutoSizeTextView(context);
    description.setMaxLines(2);
    description.setText(ad.title);
    description.setTypeface((Typeface) typeface);
    // The text size scales with density.scale; styleView uses the same 13 times scale rule.
    description.setTextSize(13 * density.scale);
    description.setTextColor(ad.style.textColor);
    description.setGravity(Gravity.CENTER_VERTICAL);
    // Width 0 with a weight splits the row's width by weight, and -1 is MATCH_PARENT height.
    LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(0, -1);
    descLayoutParams.weight = 1 - imageWeight;
    descLayoutParams.leftMargin = stdPadding;
    descLayoutParams.rightMargin = stdPadding;
    AutoSizeTextView actionButton = new AutoSizeTextView(context);
    TextView packageName = new TextView(context);
    styleView(actionButton, ad, density, smallPadding);
    styleView(packageName, ad, density, smallPadding);
    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(0, -1);
    int minHeight = density.dpToPx(70);
    // The button is held at 70dp only when the banner is taller than 70dp. Otherwise it fills the
    // row's height.
    if (ad.height > minHeight) {
      buttonLayoutParams.height = density.dpToPx(70);
    }
    buttonLayoutParams.weight = imageWeight;
    buttonLayoutParams.rightMargin = smallPadding;
    buttonLayoutParams.gravity = Gravity.CENTER_VERTICAL;
    // A top-to-bottom gradient from the style's start color to its end color fills the whole row.
    GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        new int[] {ad.style.startColor, ad.style.endColor});
    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    PlatformCompat2.getInstance().setBackground(linearLayout, backgroundDrawable);
    linearLayout.addView(description, descLayoutParams);
    linearLayout.addView(actionButton, buttonLayoutParams);
    // Vertical padding only; horizontal spacing comes from the children's margins.
    linearLayout.setPadding(0, smallPadding, 0, smallPadding);
    return AdStyles.wrapClickable(linearLayout, actionButton, packageName);
  }

  public TextAdFactory(Typeface typeface, float imageWeight, float widthDp, float heightDp) {
    this.typeface = typeface;
    this.imageWeight = imageWeight;
    this.widthDp = widthDp;
    this.heightDp = heightDp;
  }

  /**
   * Converts heightDp to pixels and widthDp to a float pixel value and passes them to
   * StyleFactory, with the style's button, accent and border colors, to build the view's
   * background.
   */
  public void styleView(TextView view, ButtonItem ad, Density density, int padding) {
    BackgroundStyle style = StyleFactory.create(ad.style.buttonColor,
        ad.style.buttonAccentColor, ad.style.borderColor, density.dpToPx(heightDp),
        density.dpToFloat(widthDp));
    PlatformCompat2 compat = PlatformCompat2.getInstance();
    compat.setBackground(view, style);
    AdStyles.styleTextView(view, ad);
    view.setTextSize(13 * density.scale);
    // The same padding on all four sides; createView passes 4dp.
    view.setPadding(padding, padding, padding, padding);
  }
}
