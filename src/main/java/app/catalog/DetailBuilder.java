package app.catalog;

/**
 * Builder starting from Detail.DEFAULT_INSTANCE.
 */
public final class DetailBuilder extends y5.r_2 {
  public DetailBuilder() {
    super(Detail.DEFAULT_INSTANCE);
  }
}
