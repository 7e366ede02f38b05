package app.ads2;

import app.ads3.BorderStyle;

/** How the overlay screens' cards look: their border, none unless the app sets one. */
public final class AppearanceConfig {
    private static final AppearanceConfig instance = new AppearanceConfig();

    public BorderStyle border = BorderStyle.NONE;
    public int borderColor;

    public static AppearanceConfig getInstance() {
        return instance;
    }
}
