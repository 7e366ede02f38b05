/*
 * Builder seeded with Info.DEFAULT_INSTANCE; it adds no members.
 */
package r2;

public final class InfoBuilder extends y5.r_2 {
  public InfoBuilder() {
    super(Info.DEFAULT_INSTANCE);
  }
}
