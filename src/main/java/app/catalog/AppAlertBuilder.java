package app.catalog;

/**
 * Builder starting from AppAlert.DEFAULT_INSTANCE.
 */
public final class AppAlertBuilder extends y5.r_2 {
  public AppAlertBuilder() {
    super(AppAlert.DEFAULT_INSTANCE);
  }
}
