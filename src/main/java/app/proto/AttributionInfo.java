/*
 * Holds a wallpaper credit as a two-field message that measures, writes, merges and parses itself.
 * Each field is written only when its bit in bitField is set. g() dispatches on an operation
 * number as the other messages do. The parse branch and operation 7 leave the switch through break
 * and share the final return of DEFAULT_INSTANCE.
 */
package app.proto;

import java.io.IOException;

/**
 * A wallpaper's credit: author (bit 1, field 1) and attributionType (bit 2, field 2, an
 * AttributionType number).
 */
public final class AttributionInfo extends y5.y_2 {
  public static final AttributionInfo DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int bitField;
  public String author = "";
  /**
   * A raw wire number. AttributionType.forNumber maps it to a constant and gives null for any
   * number outside 0 to 11.
   */
  public int attributionType;

  static {
    DEFAULT_INSTANCE = new AttributionInfo();
    DEFAULT_INSTANCE.j();
  }

  public static y5.r_2 newBuilder() {
    return (y5.r_2) DEFAULT_INSTANCE.s();
  }


  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((bitField & 1) == 1) {
      size += y5.m_2.o(1, author);
    }
    if ((bitField & 2) == 2) {
      size += y5.m_2.k(2, attributionType);
    }
    // The total is stored in c in the same expression, so later calls return it at once.
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField & 1) == 1) {
      output.I(1, author);
    }
    if ((bitField & 2) == 2) {
      output.E(2, attributionType);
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
        return DEFAULT_INSTANCE;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        AttributionInfo other = (AttributionInfo) arg1;
        author = visitor.a((bitField & 1) == 1, author, (other.bitField & 1) == 1, other.author);
        // p takes both values before both presence flags, unlike a.
        attributionType = visitor.p(attributionType, other.attributionType, (bitField & 2) == 2, (other.bitField & 2) == 2);
        // Only with the visitor held in y5.w_2.a are the other message's bits ORed in.
        if (visitor == y5.w_2.a) {
          bitField |= other.bitField;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        y5.o_2 registry = (y5.o_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tag 10 = 1 << 3 | 2 is the author string and 16 = 2 << 3 | 0 the varint type. Tag 0,
            // or an r result of false, ends the loop.
            int tag = input.u();
            if (tag == 0) {
              done = true;
            } else if (tag == 10) {
              bitField |= 1;
              author = input.t();
            } else if (tag == 16) {
              bitField |= 2;
              attributionType = input.q();
            } else if (!r(tag, input)) {
              done = true;
            }
          } catch (y5.g0_2 e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new y5.g0_2(e.getMessage()));
          }
        }
        // Leaves the switch for the shared return at the end.
        break;
      }
      case 3:
        return null;
      case 4:
        return new AttributionInfo();
      case 5:
        return new Builder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (AttributionInfo.class) {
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

  /** The builder of AttributionInfo. */
  public static final class Builder extends y5.r_2 {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
