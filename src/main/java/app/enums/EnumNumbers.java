package app.enums;

/**
 * forNumber of two message enums whose constants are numbered 1, 2, ... in order, so that a
 * known number is also its constant's unboxed value (ordinal + 1); 0 stands for an unknown
 * number. The counts are the largest values callers use: Item kinds up to 3, Session states up
 * to 16.
 */
public final class EnumNumbers {
  private static final int KIND_COUNT = 3;
  private static final int STATE_COUNT = 16;

  public static int kindFromNumber(int number) {
    return number >= 1 && number <= KIND_COUNT ? number : 0;
  }

  public static int stateFromNumber(int number) {
    return number >= 1 && number <= STATE_COUNT ? number : 0;
  }
}
