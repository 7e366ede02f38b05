/*
 * Builder for Entry, constructed around Entry's shared default instance.
 */
package app.catalog;

public final class EntryBuilder
                 extends y5.r_2 {
  public EntryBuilder() {
    super(Entry.DEFAULT_INSTANCE);
  }

}
