package app.greeting;

/**
 * A fixed int and the kind it was made for. UiUtils keeps two; WallpaperBaseActivity uses one's
 * value as its request code.
 */
public final class ScreenSizeCycler {
  public final int value;

  public ScreenSizeCycler(int value, int kind) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
