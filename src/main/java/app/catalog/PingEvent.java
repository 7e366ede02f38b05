/*
 * Holds a sampled event with two optional fields: an int sample under bit 2 and a name under bit
 * 4. Bit 1 is never used. It is sized by b(), written by f() and merged or parsed by g in the same
 * way as the other messages in this package. The static block builds defaultInstance, which
 * newBuilder() and the lazily created parser start from.
 */
package app.catalog;

import java.io.IOException;

/**
 * A sampled event queued in the ping (PingRequest field 5) and carried by app.model.Session
 * (field 9): its sampling shift (bit 2; it was sent with probability 1/2^sample) and its name
 * (bit 4).
 */
public final class PingEvent extends y5.y_2 {
  public static final PingEvent defaultInstance;
  public static volatile y5.s_2 parser;
  public int bitField;
  /**
   * For example, a sample of 3 means a sending probability of 1/2^3 = 1/8.
   */
  public int sample;
  public String name;

  public PingEvent() {
    name = "";
  }

  public static PingEventBuilder newBuilder() {
    return (PingEventBuilder) defaultInstance.s();
  }

  /**
   * The result is cached in c, so the fields are read only on the first call. With only bit 4 on,
   * the total is o(3, name) + b.a().
   */
  @Override
  public final int b() {
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField & 2) == 2) {
      size += y5.m_2.k(2, sample);
    }
    if ((bitField & 4) == 4) {
      size += y5.m_2.o(3, name);
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((bitField & 2) == 2) {
      out.E(2, sample);
    }
    if ((bitField & 4) == 4) {
      out.I(3, name);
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
        PingEvent other = (PingEvent) arg1;
        // As in the other messages, the int call passes the two values before the two presence
        // flags.
        sample = visitor.p(sample, other.sample, (bitField & 2) == 2, (other.bitField & 2) == 2);
        name = visitor.a((bitField & 4) == 4, name, (other.bitField & 4) == 4, other.name);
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
            // Tag 16 is 2 << 3 | 0 for sample, and tag 26 is 3 << 3 | 2 for name. A repeated tag
            // overwrites the earlier value, and its bit stays on.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 16:
                bitField |= 2;
                sample = input.q();
                break;
              case 26:
                bitField |= 4;
                name = input.t();
                break;
              default:
                if (!r(tag, input)) {
                  done = true;
                }
                break;
            }
          } catch (y5.g0_2 e) {
            // The parse errors are turned into RuntimeException: a y5.g0_2 is wrapped as is, and
            // any other IOException has its message wrapped in a new y5.g0_2 first.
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
        return new PingEvent();
      case 5:
        return new PingEventBuilder();
      case 6:
        break;
      case 7:
        // The lock and the second null check make sure only one parser is stored, even when two
        // threads both find it null.
        if (parser == null) {
          synchronized (PingEvent.class) {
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

  static {
    defaultInstance = new PingEvent();
    defaultInstance.j();
  }
}
