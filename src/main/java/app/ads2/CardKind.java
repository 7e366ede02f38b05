package app.ads2;

/**
 * The layout of a server banner (the type CardViewFactory switches on); enabled when the banner
 * takes the configured colour theme.
 */
public final class CardKind extends AdFlagBase {
    public final int type;

    public CardKind(int type, Object themeValue) {
        super(themeValue != null);
        this.type = type;
    }
}
