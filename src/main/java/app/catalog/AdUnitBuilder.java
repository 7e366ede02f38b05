/*
 * Builds AdUnit messages; its only constructor starts from AdUnit's shared default instance.
 */
package app.catalog;

/**
 * Builder of AdUnit.
 */
public final class AdUnitBuilder extends y5.r_2 {
  public AdUnitBuilder() {
    super(AdUnit.DEFAULT_INSTANCE);
  }
}
