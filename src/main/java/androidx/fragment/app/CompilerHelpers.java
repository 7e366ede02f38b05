package androidx.fragment.app;

/**
 * Helpers the compiler shared between classes: the ordinal of an unboxed enum value (ordinal + 1,
 * 0 for null), the values of an unboxed enum of n constants, and concatenation.
 */
public final class CompilerHelpers {
  public static int ordinal(int value) {
    if (value == 0) {
      throw new NullPointerException();
    }
    return value - 1;
  }

  public static int[] values(int count) {
    int[] values = new int[count];
    for (int k = 0; k < count; k++) {
      values[k] = k + 1;
    }
    return values;
  }

  public static String concat(String a, String b, String c) {
    return a + b + c;
  }
}
