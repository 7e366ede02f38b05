/*
 * Lifecycle callbacks, plus a measure call taking two ints, for a presented ad.
 */
package app.ads2;

public interface Presentable {
  void open();

  void close();

  void reset();

  void refresh();

  void measure(int i, int i2);
}
