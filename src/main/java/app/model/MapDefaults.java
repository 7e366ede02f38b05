package app.model;

import y5.g1_2;
import y5.j0_2;

/**
 * Holds the single entry descriptor that Session uses to size, write and parse attributes.
 */
public abstract class MapDefaults{
  /** Map entry for int32 keys and int32 values, both defaulting to 0. */
  public static final j0_2 DEFAULTS;

  static {
    g1_2 intType = g1_2.INT32;
    Integer zero = 0;
    DEFAULTS = new j0_2(intType, zero, intType, zero);
  }
}
