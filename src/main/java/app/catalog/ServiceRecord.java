/*
 * Holds a per-package install-click record of four optional fields. Field n uses bit 1 << (n − 1),
 * so bits 1, 2, 4 and 8 mark state, timestamp, source and referrer. b() caches the summed size of
 * the present fields in c, and f() writes them in field order. g merges, parses, creates instances
 * and builders, and hands out one lazily built parser. ServiceRecordBuilder.setState is the one
 * typed setter shown and writes state together with its bit.
 */
package app.catalog;

import java.io.IOException;

/**
 * The last install click on an app, kept per package: its state (bit 1; 0 clicked, 1 and 2
 * installed), time (bit 2), source (bit 4) and referrer (bit 8).
 */
public final class ServiceRecord extends y5.y_2 {
  public static final ServiceRecord defaultInstance;
  public static volatile y5.s_2 parser;
  /**
   * For example, a bitField of 5 (1 | 4) means state and source are sized and written, and
   * timestamp and referrer are left out.
   */
  public int bitField;
  public int state;
  public long timestamp;
  public String source;
  public String referrer;

  /**
   * Both strings start as "" so that unset text fields are never null. state and timestamp keep
   * Java's zero defaults.
   */
  public ServiceRecord() {
    source = "";
    referrer = "";
  }

  public static ServiceRecordBuilder newBuilder() {
    return (ServiceRecordBuilder) defaultInstance.s();
  }

  /**
   * Once c is anything other than -1, that cached total is returned without rereading the fields.
   */
  @Override
  public final int b() {
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField & 1) == 1) {
      size += y5.m_2.k(1, state);
    }
    if ((bitField & 2) == 2) {
      size += y5.m_2.m(2, timestamp);
    }
    if ((bitField & 4) == 4) {
      size += y5.m_2.o(3, source);
    }
    if ((bitField & 8) == 8) {
      size += y5.m_2.o(4, referrer);
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((bitField & 1) == 1) {
      out.E(1, state);
    }
    if ((bitField & 2) == 2) {
      out.M(2, timestamp);
    }
    if ((bitField & 4) == 4) {
      out.I(3, source);
    }
    if ((bitField & 8) == 8) {
      out.I(4, referrer);
    }
    b.d(out);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    if (method == 0) {
      throw new NullPointerException();
    }
    switch (method - 1) {
      case 0:
        return defaultInstance;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        ServiceRecord other = (ServiceRecord) arg1;
        // Both values come first and then both presence flags, while the long and String calls
        // pair each flag with its value.
        state = visitor.p(state, other.state, (bitField & 1) == 1, (other.bitField & 1) == 1);
        timestamp = visitor.j((bitField & 2) == 2, timestamp, (other.bitField & 2) == 2, other.timestamp);
        source = visitor.a((bitField & 4) == 4, source, (other.bitField & 4) == 4, other.source);
        referrer = visitor.a((bitField & 8) == 8, referrer, (other.bitField & 8) == 8, other.referrer);
        // Only the visitor y5.w_2.a ORs the other record's bits into bitField.
        if (visitor == y5.w_2.a) {
          bitField |= other.bitField;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.u();
            // The tags are field << 3 | type: 8 and 16 read the varint state and timestamp, and 26
            // and 34 read source and referrer. Each case sets its bit before reading.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                bitField |= 1;
                state = input.q();
                break;
              case 16:
                bitField |= 2;
                timestamp = input.r();
                break;
              case 26:
                bitField |= 4;
                source = input.t();
                break;
              case 34:
                bitField |= 8;
                referrer = input.t();
                break;
              default:
                // An unknown tag goes to r(tag, input), and parsing stops when r returns false.
                if (!r(tag, input)) {
                  done = true;
                }
                break;
            }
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
        return new ServiceRecord();
      case 5:
        return new ServiceRecordBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (ServiceRecord.class) {
            if (parser == null) {
              parser = new y5.s_2(defaultInstance);
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
    // After a parse (method 3) or method 7, g returns defaultInstance, and the parsed values stay
    // in this object.
    return defaultInstance;
  }

  static {
    defaultInstance = new ServiceRecord();
    defaultInstance.j();
  }
}
