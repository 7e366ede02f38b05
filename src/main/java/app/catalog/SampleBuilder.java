/*
 * Builder class whose y5.r_2 base is given Sample.defaultInstance; Sample.g() creates it for
 * selector 6.
 */
package app.catalog;

public final class SampleBuilder extends y5.r_2 {
  public SampleBuilder() {
    super(Sample.defaultInstance);
  }
}
