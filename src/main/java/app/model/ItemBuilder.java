/*
 * Builder bound to Item.DEFAULT_INSTANCE; newBuilder casts to this type.
 */
package app.model;

import y5.r_2;

public  final class ItemBuilder extends r_2 {
  public ItemBuilder() {
    super(Item.DEFAULT_INSTANCE);
  }
}
