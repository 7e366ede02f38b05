package app.util;

/** Wire numbers of the app event kinds: numbered 1, 2, ... in order, so a kind is its number. */
public final class EnumConverter {
  private EnumConverter() { }

  public static int toValue(int kind) {
    return kind;
  }

  public static String concat(String first, int second, String third, int fourth) {
    return first + second + third + fourth;
  }
}
