package app.proto;

/**
 * The licence under which a wallpaper may be used, by its wire number. Screens choose the licence
 * text and icon by ordinal: 0-5 Creative Commons, 9-11 public domain.
 */
public enum AttributionType {
  CC_NON_COMMERCIAL_ATTRIBUTION(0),
  CC_NON_COMMERCIAL_ATTRIBUTION_SHARE_ALIKE(1),
  CC_NON_COMMERCIAL_ATTRIBUTION_NO_DERIVS(2),
  CC_ATTRIBUTION(3),
  CC_ATTRIBUTION_NO_DERIVS(4),
  CC_ATTRIBUTION_SHARE_ALIKE(5),
  ALL_RIGHTS_RESERVED(6),
  NO_COPYRIGHT(7),
  UNKNOWN(8),
  US_GOVERNMENT_WORK(9),
  PUBLIC_DOMAIN_DEDICATION(10),
  PUBLIC_DOMAIN_MARK(11);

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
