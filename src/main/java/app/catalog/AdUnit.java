/*
 * Holds two optional integers, type and value, and converts them to and from tagged wire form,
 * with bitField0 recording which of them were set. b sizes the set fields plus the kept unknown
 * fields and caches the sum, and f writes the same fields in the same order. g dispatches on a
 * method code to merge, to parse, to create instances or builders, or to hand out the shared
 * parser, which starts from the default instance built in the static block.
 */
package app.catalog;

import java.io.IOException;

/**
 * An ad unit as the mediation server knows it: its type (1 interstitial, 2 banner; bit 1) and
 * the ad id's code (bit 2).
 */
public final class AdUnit extends y5.y_2 {
  public static final AdUnit DEFAULT_INSTANCE;
  public static volatile y5.s_2 PARSER;
  public int bitField0;
  public int type;
  public int value;

  public AdUnit() {
  }

  public static AdUnitBuilder newBuilder() {
    return (AdUnitBuilder) DEFAULT_INSTANCE.s();
  }

  @Override
  public final int b() {
    // A cached size other than -1 is returned at once, and a later change to type or value does
    // not reset it here.
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Only fields whose bit is set are counted, so an explicitly set type of 0 is still sized,
    // while an unset one adds nothing.
    if ((bitField0 & 1) == 1) {
      size += y5.m_2.k(1, type);
    }
    if ((bitField0 & 2) == 2) {
      size += y5.m_2.k(2, value);
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((bitField0 & 1) == 1) {
      out.E(1, type);
    }
    if ((bitField0 & 2) == 2) {
      out.E(2, value);
    }
    b.d(out);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    // Codes 1 to 8 select cases 0 to 7 after the subtraction; code 0 is refused.
    if (method == 0) {
      throw new NullPointerException();
    }
    switch (method - 1) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        AdUnit other = (AdUnit) arg1;
        type = visitor.p(type, other.type, (bitField0 & 1) == 1, (other.bitField0 & 1) == 1);
        value = visitor.p(value, other.value, (bitField0 & 2) == 2, (other.bitField0 & 2) == 2);
        // Presence bits are combined only for the merging visitor.
        if (visitor == y5.w_2.a) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        y5.o_2 registry = (y5.o_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Each tag is the field number times 8 plus the wire type: 8 is field 1 and 16 is
            // field 2, both integers, and 0 ends the input.
            int tag = input.u();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                bitField0 |= 1;
                type = input.q();
                break;
              case 16:
                bitField0 |= 2;
                value = input.q();
                break;
              default:
                if (!r(tag, input)) {
                  done = true;
                }
                break;
            }
          } catch (y5.g0_2 e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            // Read errors leave as unchecked exceptions; an IOException is first wrapped in
            // y5.g0_2 with its message.
            throw new RuntimeException(new y5.g0_2(e.getMessage()));
          }
        }
        break;
      }
      case 3:
        return null;
      case 4:
        return new AdUnit();
      case 5:
        return new AdUnitBuilder();
      case 6:
        break;
      case 7:
        // Double-checked creation: the lock lets only one parser be built, and the volatile field
        // lets other threads see it finished.
        if (PARSER == null) {
          synchronized (AdUnit.class) {
            if (PARSER == null) {
              PARSER = new y5.s_2(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new AdUnit();
    DEFAULT_INSTANCE.j();
  }
}
