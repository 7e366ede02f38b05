/*
 * Builder seeded with PageCursor.DEFAULT_INSTANCE; it adds no members.
 */
package r2;

public final class PageCursorBuilder extends y5.r_2 {
  public PageCursorBuilder() {
    super(PageCursor.DEFAULT_INSTANCE);
  }
}
