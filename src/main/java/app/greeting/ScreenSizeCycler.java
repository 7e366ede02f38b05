package app.greeting;

/**
 * A fixed int and the kind it was made for. UiUtils keeps two; WallpaperBaseActivity uses one's
 * value as its request code.
 */
public final class ScreenSizeCycler {
  public final int value;
  public final int kind;

  public ScreenSizeCycler(int value, int kind) {
    this.value = value;
    this.kind = kind;
  }

  public int getValue() {
    return value;
  }
}
