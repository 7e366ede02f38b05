package app.ads3;

/** The border of the overlay screens' cards, with its width in dp. */
public enum BorderStyle {
    NONE(0);

    public final float widthDp;

    BorderStyle(float widthDp) {
        this.widthDp = widthDp;
    }
}
