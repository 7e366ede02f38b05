package androidx.fragment.app;

/**
 * Helpers the compiler shared between classes: f = the ordinal of an unboxed enum value
 * (ordinal + 1, 0 for null), i = the values of an unboxed enum of n constants, e = concatenation.
 */
public final class g1_2 {
  public static int f(int value) {
    if (value == 0) {
      throw new NullPointerException();
    }
    return value - 1;
  }

  public static int[] i(int count) {
    int[] values = new int[count];
    for (int k = 0; k < count; k++) {
      values[k] = k + 1;
    }
    return values;
  }

  public static String e(String a, String b, String c) {
    return a + b + c;
  }
}
