/*
 * Builder seeded with AdAdapter.DEFAULT_INSTANCE; it adds no members.
 */
package r2;

public final class AdAdapterBuilder extends y5.r_2 {
  public AdAdapterBuilder() {
    super(AdAdapter.DEFAULT_INSTANCE);
  }
}
