/*
 * Shrinks the text of a single-line, end-ellipsized TextView until it lays out within the measured
 * width and height. The text-size setters record the requested size as baseTextSize, which is the
 * upper bound. onMeasure binary-searches between that bound and a floor of IoUtil.dpToPx(8), using
 * a copied paint and StaticLayout, then applies the result in pixels and measures again. The last
 * width, text and chosen size are cached, so measure passes with the same width and text skip the
 * search.
 */
package app.greeting;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Implementation of TextView that tries to find a font size that suits the
 * available space.
 */
public final class AutoSizeTextView extends TextView {
    /**
     * Line limit passed to the size search; the setMaxLines override keeps it in step with
     * TextView's own limit.
     */
    public int maxLines;
    /**
     * Size in pixels requested through the public setters; the search never returns a size above
     * it.
     */
    public float baseTextSize;
    /**
     * The -1 sentinels make the first measure pass with a positive width always run the search.
     */
    public int lastWidth = -1;
    public float cachedTextSize = -1f;
    public String lastText = "";

    public AutoSizeTextView(Context context) {
        super(context);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        baseTextSize = getTextSize();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.maxLines = maxlines;
    }

    /**
     * Both setters let TextView convert the size to pixels and then store it as the new upper
     * bound; onMeasure calls super directly, so its shrinking never overwrites this bound.
     */
    @Override
    public final void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        baseTextSize = getTextSize();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        baseTextSize = getTextSize();
    }

    /**
     * Returns true when the text overflows at the given size, meaning more lines than maxLines or
     * a layout taller than availableHeight. It sets the size on the paint it receives, so that
     * paint is changed.
     */
    public static boolean fits(float size, TextPaint paint, String text, int availableWidth,
                               int availableHeight, int maxLines) {
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, false);
        return layout.getLineCount() > maxLines || layout.getHeight() > availableHeight;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Starts from the base size, so a zero width restores the unshrunk size.
        float newTextSize = baseTextSize;
        if (availableWidth > 0) {
            String text = getText().toString();
            // The cache is keyed on width and text only, so a change in height alone reuses
            // cachedTextSize.
            if (availableWidth != lastWidth || !text.equals(lastText)) {
                lastWidth = availableWidth;
                lastText = text;
                int availableHeight;
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
                    availableHeight = MeasureSpec.getSize(heightMeasureSpec);
                } else {
                    // An UNSPECIFIED height sets no vertical limit, which leaves the line count as
                    // the only constraint.
                    availableHeight = Integer.MAX_VALUE;
                }
                int padding = getCompoundPaddingLeft();
                availableWidth -= padding + getCompoundPaddingRight();
                availableWidth--; // One pixel of slack.
                padding = getCompoundPaddingTop();
                availableHeight -= padding + getCompoundPaddingBottom();
                availableHeight--; // One pixel of slack.
                if (availableWidth > 0) {
                    newTextSize = findTextSize(getText().toString(), maxLines, availableWidth,
                            availableHeight, baseTextSize, IoUtil.dpToPx(8), getPaint(),
                            getTypeface());
                    // Sizes of 10 px or more are floored to whole pixels and smaller ones keep
                    // their fraction, e.g. 23.7 becomes 23 while 9.6 stays 9.6.
                    if (newTextSize >= 10.0f) {
                        newTextSize = (float) Math.floor(newTextSize);
                    }
                }
                cachedTextSize = newTextSize;
            } else {
                newTextSize = cachedTextSize;
            }
        }
        // Differences under 0.1 px are ignored, which avoids a second measure pass. Otherwise the
        // size is set through super, so baseTextSize is left untouched, and the view is measured
        // again at the new size.
        if (Math.abs(getTextSize() - newTextSize) > 0.1f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Tries to determine the largest text size that suits the given
     * requirements.
     */
    private static float findTextSize(String text, int maxLines, int availableWidth,
                                      int availableHeight, float maxSize, float minSize, TextPaint precisePaint, Typeface typeface) {
        // Duplicating the text paint to make sure we don't disturb drawing
        // state of the actual view.
        Paint p = new Paint();
        p.set(precisePaint);
        precisePaint = new TextPaint(p);
        // The copy gets the view's typeface, so the search measures with the same typeface the
        // view uses.
        precisePaint.setTypeface(typeface);
        // If the text does not overflow at maxSize, that size is returned as it is. Otherwise each
        // step moves maxSize down to an overflowing midpoint or minSize up to a fitting one until
        // the two are within 0.5 px, and minSize is returned. For example, with bounds 10 and 40
        // it tries 25 (overflows), then 17.5 (fits), then 21.25, and so on.
        if (fits(maxSize, precisePaint, text, availableWidth, availableHeight, maxLines)) {
            while (maxSize - minSize > 0.5f) {
                float size = (minSize + maxSize) / 2;
                boolean fits = fits(size, precisePaint, text, availableWidth, availableHeight,
                        maxLines);
                if (fits) {
                    maxSize = size;
                } else {
                    minSize = size;
                }
            }
            return minSize;
        } else {
            return maxSize;
        }
    }
}
