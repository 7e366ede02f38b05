package app.catalog;

/**
 * Builder starting from Options.defaultInstance.
 */
public final class OptionsBuilder extends y5.r_2 {
  public OptionsBuilder() {
    super(Options.defaultInstance);
  }
}
