package app.catalog;

/**
 * Builder starting from Catalog.DEFAULT_INSTANCE.
 */
public final class CatalogBuilder extends y5.r_2 {
  public CatalogBuilder() {
    super(Catalog.DEFAULT_INSTANCE);
  }
}
