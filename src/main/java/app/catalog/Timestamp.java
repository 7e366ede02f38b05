/*
 * Wraps a single optional long timestamp as field 1 and converts it to and from a tagged binary
 * form. Bit 1 of bitField records whether it was set, and b() and f() skip the field when the bit
 * is clear. b() caches its total in c. g() dispatches default lookup, merging, parsing, instance
 * and builder creation, and a lazily made shared parser on its selector.
 */
package app.catalog;

import java.io.IOException;

public final class Timestamp extends y5.y_2 {
  public static final Timestamp defaultInstance;
  public static volatile y5.s_2 parser;
  public int bitField;
  public long timestamp_;

  static {
    defaultInstance = new Timestamp();
    defaultInstance.j();
  }

  public static TimestampBuilder newBuilder() {
    return (TimestampBuilder) defaultInstance.s();
  }

  @Override
  public final int b() {
    // Any cached value other than -1 is returned as is, so a later call skips recounting.
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = (bitField & 1) == 1 ? y5.m_2.m(1, timestamp_) : 0;
    return this.c = b.a() + size;
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField & 1) == 1) {
      output.M(1, timestamp_);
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
        Timestamp timestamp = (Timestamp) arg1;
        timestamp_ = visitor.j((bitField & 1) == 1, timestamp_, (timestamp.bitField & 1) == 1, timestamp.timestamp_);
        // Bits are ORed in only for the y5.w_2.a visitor.
        if (visitor == y5.w_2.a) {
          bitField |= timestamp.bitField;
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
              // Tag 8 is field 1 as a varint: 1 × 8 + 0. Any other non-zero tag goes to r(), and
              // tag 0 ends parsing.
              if (tag == 8) {
                bitField |= 1;
                timestamp_ = input.r();
                continue;
              }
              if (r(tag, input)) {
                continue;
              }
            }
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
        return new Timestamp();
      case 5:
        return new TimestampBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (Timestamp.class) {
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
