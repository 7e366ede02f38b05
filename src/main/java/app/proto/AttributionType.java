package app.proto;

/**
 * The licence under which a wallpaper may be used, by its wire number.
 */
public enum AttributionType {
  CC_NON_COMMERCIAL_ATTRIBUTION(0),
  NO_COPYRIGHT(1),
  US_GOVERNMENT_WORK(2),
  PUBLIC_DOMAIN_DEDICATION(3),
  PUBLIC_DOMAIN_MARK(4);

  public final int number;

  AttributionType(int number) {
    this.number = number;
  }

  /** The type with this wire number, or null for an unknown one. */
  public static AttributionType forNumber(int number) {
    for (AttributionType type : values()) {
      if (type.number == number) {
        return type;
      }
    }
    return null;
  }
}
