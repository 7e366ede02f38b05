/*
 * Event message of nine optional fields, each with a presence bit in flags from 1 (field 1) to 256
 * (field 9). It holds strings name, title and payload, ints type, index and extraC, booleans
 * extraD and extraE, and an Info submessage. A field is sized and written only when its bit is
 * set: b sums and caches the size in c, and f writes in field-number order. e returns the bytes
 * wrapped in a y5.h_2, and g dispatches merge, parse, new instances, builders and the shared
 * parser by operation number.
 */
package r2;

import java.io.IOException;

/**
 * A gallery event: name, the item id (bit 1, field 1), type (bit 2, field 2), index (bit 4,
 * field 3), info (bit 8, field 4), extraD (bit 16, field 5), extraC, the flag reason's number
 * (bit 32, field 6), title (bit 64, field 7), payload (bit 128, field 8) and extraE (bit 256,
 * field 9).
 */
public final class EventMessage extends y5.y_2 {
  public static final EventMessage DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int flags;
  public String name = "";
  public int type;
  public int index;
  public Info info;
  public boolean extraD;
  public int extraC;
  public String title = "";
  public String payload = "";
  public boolean extraE;

  static {
    DEFAULT_INSTANCE = new EventMessage();
    DEFAULT_INSTANCE.j();
  }

  public static y5.r_2 newBuilder() {
    return (y5.r_2) DEFAULT_INSTANCE.s();
  }

  /** The message's bytes. */
  public final y5.h_2 e() {
    return new y5.h_2(toByteString());
  }

  @Override
  public final int b() {
    // c is -1 until the first call computes the sum; later calls return the stored value.
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((flags & 1) == 1) {
      size += y5.m_2.o(1, name);
    }
    if ((flags & 2) == 2) {
      size += y5.m_2.k(2, type);
    }
    if ((flags & 4) == 4) {
      size += y5.m_2.k(3, index);
    }
    if ((flags & 8) == 8) {
      // A set bit 8 with a null info is sized as Info.DEFAULT_INSTANCE, the same value f writes.
      size += y5.m_2.n(4, info == null ? Info.DEFAULT_INSTANCE : info);
    }
    if ((flags & 16) == 16) {
      // Booleans are sized from the field number alone, so extraD's value does not change the
      // size.
      size += y5.m_2.f(5);
    }
    if ((flags & 32) == 32) {
      size += y5.m_2.k(6, extraC);
    }
    if ((flags & 64) == 64) {
      size += y5.m_2.o(7, title);
    }
    if ((flags & 128) == 128) {
      size += y5.m_2.o(8, payload);
    }
    if ((flags & 256) == 256) {
      size += y5.m_2.f(9);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((flags & 1) == 1) {
      output.I(1, name);
    }
    if ((flags & 2) == 2) {
      output.E(2, type);
    }
    if ((flags & 4) == 4) {
      output.E(3, index);
    }
    if ((flags & 8) == 8) {
      output.G(4, info == null ? Info.DEFAULT_INSTANCE : info);
    }
    if ((flags & 16) == 16) {
      output.v(5, extraD);
    }
    if ((flags & 32) == 32) {
      output.E(6, extraC);
    }
    if ((flags & 64) == 64) {
      output.I(7, title);
    }
    if ((flags & 128) == 128) {
      output.I(8, payload);
    }
    if ((flags & 256) == 256) {
      output.v(9, extraE);
    }
    b.d(output);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    if (method == 0) {
      // throw null raises a NullPointerException, refusing operation 0.
      throw null;
    }
    switch (method - 1) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        EventMessage other = (EventMessage) arg1;
        name = visitor.a((flags & 1) == 1, name, (other.flags & 1) == 1, other.name);
        // p takes both values first and both presence bits after, unlike a and i, which pair each
        // side's bit with its value.
        type = visitor.p(type, other.type, (flags & 2) == 2, (other.flags & 2) == 2);
        index = visitor.p(index, other.index, (flags & 4) == 4, (other.flags & 4) == 4);
        info = (Info) visitor.h(info, other.info);
        extraD = visitor.i((flags & 16) == 16, extraD, (other.flags & 16) == 16, other.extraD);
        extraC = visitor.p(extraC, other.extraC, (flags & 32) == 32, (other.flags & 32) == 32);
        title = visitor.a((flags & 64) == 64, title, (other.flags & 64) == 64, other.title);
        payload = visitor.a((flags & 128) == 128, payload, (other.flags & 128) == 128, other.payload);
        extraE = visitor.i((flags & 256) == 256, extraE, (other.flags & 256) == 256, other.extraE);
        // Presence bits are united only for y5.w_2.a; other visitors leave flags unchanged.
        if (visitor == y5.w_2.a) {
          flags |= other.flags;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        y5.o_2 registry = (y5.o_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tags are field << 3 | wire type. 10, 58 and 66 are the strings of fields 1, 7 and 8,
            // and 34 is the Info of field 4. 16, 24 and 48 are the ints of fields 2, 3 and 6, and
            // 40 and 72 are the booleans of fields 5 and 9.
            int tag = input.u();
            if (tag == 0) {
              done = true;
            } else if (tag == 10) {
              String value = input.t();
              flags |= 1;
              name = value;
            } else if (tag == 16) {
              flags |= 2;
              type = input.q();
            } else if (tag == 24) {
              flags |= 4;
              index = input.q();
            } else if (tag == 34) {
              // With bit 8 already set, a builder from the old info is given the newly read one
              // and its result becomes info; a first Info is stored as read.
              y5.r_2 builder = (flags & 8) == 8 ? (y5.r_2) info.s() : null;
              info = (Info) input.m(Info.DEFAULT_INSTANCE.h(), registry);
              if (builder != null) {
                builder.f(info);
                info = (Info) builder.c();
              }
              flags |= 8;
            } else if (tag == 40) {
              flags |= 16;
              extraD = input.f();
            } else if (tag == 48) {
              flags |= 32;
              extraC = input.q();
            } else if (tag == 58) {
              String value = input.t();
              flags |= 64;
              title = value;
            } else if (tag == 66) {
              String value = input.t();
              flags |= 128;
              payload = value;
            } else if (tag == 72) {
              flags |= 256;
              extraE = input.f();
            } else if (!r(tag, input)) {
              done = true;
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
        return new EventMessage();
      case 5:
        return new EventMessageBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (EventMessage.class) {
            if (parser == null) {
              parser = new y5.s_2(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }
}
