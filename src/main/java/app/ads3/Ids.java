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

  /** The three parts joined, e.g. "share", "_" and "click" give "share_click". */
  public static String join(String first, String separator, String second) {
    return first + separator + second;
  }

  /** The two strings joined, e.g. "prefs" and ".xml" give "prefs.xml". */
  public static String concat(String first, String second) {
    return first + second;
  }

  /** The interstitial type as text for logs. */
  public static String typeToName(int type) {
    return Integer.toString(type);
  }

  /** The interstitial theme as text for logs. */
  public static String themeToName(int theme) {
    return Integer.toString(theme);
  }

  /** The interstitial screen type as text for logs. */
  public static String screenTypeToName(int screenType) {
    return Integer.toString(screenType);
  }

  /** The wire value of a result code: the code itself. */
  public static int toProtoValue(int code) {
    return code;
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
