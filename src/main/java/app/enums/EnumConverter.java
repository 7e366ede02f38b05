package app.enums;

/** Numbers of the font fallback types in the FontFamily message. */
public final class EnumConverter {
  private EnumConverter() { }

  /** The core fallback types (1 sans-serif, 2 serif, 5 monospace) are their wire numbers. */
  public static int toNumber(int type) {
    return type;
  }
}
