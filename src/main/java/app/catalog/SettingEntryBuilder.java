/*
 * Builder for SettingEntry, returned by its g for method 6 and seeded with DEFAULT_INSTANCE.
 */
package app.catalog;

/**
 * Builder of SettingEntry.
 */
public final class SettingEntryBuilder extends y5.r_2 {
  public SettingEntryBuilder() {
    super(SettingEntry.DEFAULT_INSTANCE);
  }
}
