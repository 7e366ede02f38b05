/*
 * Wraps one optional ClientInfo as field 1 and converts it to and from a tagged binary form. Bit 1
 * of bitField marks the header as present. When that bit is set but header_ is null, b() and f()
 * substitute ClientInfo.defaultInstance, so a present field always encodes a value. A field 1 that
 * appears again in the input is combined with the earlier value through a builder instead of
 * simply overwriting it.
 */
package app.catalog;

import java.io.IOException;

public final class Header extends y5.y_2 {
  public static final Header defaultInstance;
  public static volatile y5.s_2 parser;
  public int bitField;
  public ClientInfo header_;

  static {
    defaultInstance = new Header();
    defaultInstance.j();
  }

  public static HeaderBuilder newBuilder() {
    return (HeaderBuilder) defaultInstance.s();
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size;
    if ((bitField & 1) == 1) {
      ClientInfo header = header_;
      size = y5.m_2.n(1, header == null ? ClientInfo.defaultInstance : header);
    } else {
      size = 0;
    }
    return this.c = b.a() + size;
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField & 1) == 1) {
      ClientInfo header = header_;
      output.G(1, header == null ? ClientInfo.defaultInstance : header);
    }
    b.d(output);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    // throw null raises a NullPointerException, so selector 0 always fails.
    if (method == 0) {
      throw null;
    }
    switch (method - 1) {
      case 0:
        return defaultInstance;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        Header other = (Header) arg1;
        // header_ takes whatever visitor.h returns for the two headers. Bits are ORed in only for
        // the y5.w_2.a visitor.
        header_ = (ClientInfo) visitor.h(header_, other.header_);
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
            int tag = input.u();
            if (tag != 0) {
              // Tag 10 is field 1 with a length prefix: 1 × 8 + 2.
              if (tag == 10) {
                // merge into an already present header
                y5.r_2 builder;
                if ((bitField & 1) == 1) {
                  builder = (ClientInfoBuilder) header_.s();
                } else {
                  // With no earlier header the builder stays null, and the freshly read value
                  // simply becomes header_.
                  builder = null;
                }
                ClientInfo parsed = header_ = (ClientInfo) input.m(ClientInfo.defaultInstance.h(), registry);
                if (builder != null) {
                  builder.f(parsed);
                  header_ = (ClientInfo) builder.c();
                }
                bitField |= 1;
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
        return new Header();
      case 5:
        return new HeaderBuilder();
      case 6:
        break;
      case 7:
        // Double-checked locking on the volatile parser field builds at most one parser and makes
        // it visible to all threads.
        if (parser == null) {
          synchronized (Header.class) {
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
