package enums;

/** Numbers of the tool type in the legacy text style message (app.ink.Stroke). */
public final class EnumConverter {
  private EnumConverter() { }

  /**
   * The number when it names a tool type, else 0. Like the style's other enums, tool types are
   * numbered from 1.
   */
  public static int forNumber(int value) {
    return value >= 1 ? value : 0;
  }
}
