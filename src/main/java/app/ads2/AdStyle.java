package app.ads2;

/**
 * The colours of one banner theme: the background gradient, the text, the button's gradient,
 * border and text, and the icon.
 */
public final class AdStyle {
    public final int startColor;
    public final int endColor;
    public final int textColor;
    public final int buttonColor;
    public final int buttonAccentColor;
    public final int borderColor;
    public final int accentTextColor;
    public final int iconColor;

    public AdStyle(int startColor, int endColor, int textColor, int buttonColor, int buttonAccentColor,
            int borderColor, int accentTextColor, int iconColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.textColor = textColor;
        this.buttonColor = buttonColor;
        this.buttonAccentColor = buttonAccentColor;
        this.borderColor = borderColor;
        this.accentTextColor = accentTextColor;
        this.iconColor = iconColor;
    }

    /** White text and icon, for layouts that draw their own background. */
    public AdStyle() {
        this(0, 0, -1, 0, 0, 0, -1, -1);
    }
}
