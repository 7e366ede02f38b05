package app.scroll;

/**
 * One overlay of the card editor: its effect name, the drawable resource of its picture and the
 * drawer that places that picture on the card.
 */
public final class OverlayInfo {
    public final Object name;
    public final int rawResId;
    public final Object drawer;

    public OverlayInfo(Object name, int rawResId, Object drawer) {
        this.name = name;
        this.rawResId = rawResId;
        this.drawer = drawer;
    }
}
