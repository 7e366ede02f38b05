/*
 * Builder class whose y5.r_2 base is given Timestamp.defaultInstance; Timestamp.g() creates it for
 * selector 6.
 */
package app.catalog;

public final class TimestampBuilder extends y5.r_2 {
  public TimestampBuilder() {
    super(Timestamp.defaultInstance);
  }
}
