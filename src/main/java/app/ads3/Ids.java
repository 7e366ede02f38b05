package app.ads3;

/**
 * Lookups of the unboxed stats-item kinds: a kind is passed as its position plus one.
 */
public final class Ids {
  /** The kind's number in the stats Item message. */
  public static int kindOf(int kind) {
    return kind;
  }

  /** A short key for the kind, used to tell recorded events apart. */
  public static String keyOf(int kind) {
    return Integer.toString(kindOf(kind));
  }

  /** A file stem of a prefix and an index, e.g. "bitmap" and 2 give "bitmap2". */
  public static String makeId(String prefix, int index) {
    return prefix + index;
  }

  /** The horizontal gravity of a border overlay's anchor: 1 left, 2 centre, 3 right. */
  public static int anchorX(int anchor) {
    return anchor == 1 ? android.view.Gravity.LEFT : anchor == 3 ? android.view.Gravity.RIGHT : android.view.Gravity.CENTER_HORIZONTAL;
  }

  /** The vertical gravity of a border overlay's anchor: 1 top, 2 centre, 3 bottom. */
  public static int anchorY(int anchor) {
    return anchor == 1 ? android.view.Gravity.TOP : anchor == 3 ? android.view.Gravity.BOTTOM : android.view.Gravity.CENTER_VERTICAL;
  }

  /**
   * The horizontal gravity of a scaled overlay's side: 1 top and 2 bottom span the width, so they
   * centre; 3 is left and any other side right.
   */
  public static int anchorXFor(int anchor) {
    return anchor == 1 || anchor == 2 ? android.view.Gravity.CENTER_HORIZONTAL : anchor == 3 ? android.view.Gravity.LEFT : android.view.Gravity.RIGHT;
  }

  /** The vertical gravity of a scaled overlay's side: 1 top, 2 bottom, the others centre. */
  public static int anchorYFor(int anchor) {
    return anchor == 1 ? android.view.Gravity.TOP : anchor == 2 ? android.view.Gravity.BOTTOM : android.view.Gravity.CENTER_VERTICAL;
  }
}
