/*
 * Builder class whose y5.r_2 base is given Header.defaultInstance; Header.g() creates it for
 * selector 6.
 */
package app.catalog;

public final class HeaderBuilder extends y5.r_2 {
  public HeaderBuilder() {
    super(Header.defaultInstance);
  }
}
