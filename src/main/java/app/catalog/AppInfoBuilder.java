package app.catalog;

/**
 * Builder started from AppInfo.DEFAULT_INSTANCE.
 */
public final class AppInfoBuilder extends y5.r_2 {

    public AppInfoBuilder() {
        super(AppInfo.DEFAULT_INSTANCE);
    }
}
