package app.ads2;

/** The promotion row's "more" element shown as a text link. */
public final class MoreLink {
    public final CharSequence text;

    public MoreLink(CharSequence text) {
        this.text = text;
    }
}
