/*
 * Builder class whose y5.r_2 base is given ItemBatch.DEFAULT_INSTANCE.
 */
package app.catalog;

public final class ConfigBuilder extends y5.r_2 {
  public ConfigBuilder() {
    super(ItemBatch.DEFAULT_INSTANCE);
  }
}
