/*
 * Pairs an optional timestamp (field 1) with an optional ratio double (field 2) and converts them
 * to and from a tagged binary form. bitField bit 1 marks the timestamp and bit 2 the ratio, and
 * only set fields are sized and written. The ratio travels as its raw 64-bit pattern and defaults
 * to 1.0 rather than 0.0.
 */
package app.catalog;

import java.io.IOException;

public final class Sample extends y5.y_2 {
  public static final Sample defaultInstance;
  public static volatile y5.s_2 parser;
  public int bitField;
  public double ratio_;
  public long timestamp_;

  static {
    defaultInstance = new Sample();
    defaultInstance.j();
  }

  public Sample() {
    super();
    // Every instance, the default one included, starts with ratio 1.0, so an unset ratio reads as
    // 1.0.
    this.ratio_ = 1.0;
  }

  public static SampleBuilder newBuilder() {
    return (SampleBuilder) defaultInstance.s();
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size;
    if ((bitField & 1) == 1) {
      size = y5.m_2.m(1, timestamp_);
    } else {
      size = 0;
    }
    // a double is a tag followed by eight fixed bytes
    int total = (bitField & 2) == 2 ? size + (y5.m_2.q(2) + 8) : size;
    return this.c = b.a() + total;
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField & 1) == 1) {
      output.M(1, timestamp_);
    }
    if ((bitField & 2) == 2) {
      // Raw bits are written so that longBitsToDouble in the parse loop restores exactly this
      // double.
      output.B(2, Double.doubleToRawLongBits(ratio_));
    }
    b.d(output);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    if (method == 0) {
      throw null;
    }
    switch (method - 1) {
      case 0:
        return defaultInstance;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        Sample sample = (Sample) arg1;
        timestamp_ = visitor.j((bitField & 1) == 1, timestamp_, (sample.bitField & 1) == 1, sample.timestamp_);
        // visitor.k receives both presence flags and both values. Bits are ORed in only for the
        // y5.w_2.a visitor.
        ratio_ = visitor.k((bitField & 2) == 2, ratio_, (sample.bitField & 2) == 2, sample.ratio_);
        if (visitor == y5.w_2.a) {
          bitField |= sample.bitField;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        y5.o_2 registry = (y5.o_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.u();
            if (tag != 0) {
              if (tag == 8) {
                bitField |= 1;
                timestamp_ = input.r();
                continue;
              }
              // Tag 17 is field 2 × 8 plus wire type 1, the eight fixed bytes that b() counts.
              if (tag == 17) {
                bitField |= 2;
                ratio_ = Double.longBitsToDouble(input.p());
                continue;
              }
              if (r(tag, input)) {
                continue;
              }
            }
            // Tag 0, or one that r() does not accept, ends the loop.
            done = true;
          } catch (y5.g0_2 e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new y5.g0_2(e.getMessage()));
          }
        }
        break;
      }
      case 3:
        return null;
      case 4:
        return new Sample();
      case 5:
        return new SampleBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (Sample.class) {
            if (parser == null) {
              parser = new y5.s_2(defaultInstance);
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
    return defaultInstance;
  }
}
