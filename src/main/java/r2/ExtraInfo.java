package r2;

/**
 * Why a gallery image was flagged, with its number in the event message.
 */
public enum ExtraInfo {
  FLAG_ADULT(1),
  FLAG_VIOLENCE(2),
  FLAG_HATEFUL(3),
  FLAG_QUALITY(4),
  FLAG_OTHER(5);

  public final int value;

  ExtraInfo(int value) {
    this.value = value;
  }
}
