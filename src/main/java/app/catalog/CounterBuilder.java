/*
 * Builder class whose y5.r_2 base is given Counter.defaultInstance; Counter.g() creates it for
 * selector 6.
 */
package app.catalog;

public final class CounterBuilder extends y5.r_2 {
  public CounterBuilder() {
    super(Counter.defaultInstance);
  }
}
