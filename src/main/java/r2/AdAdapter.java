/*
 * Request message of five optional fields, each with its own bit in flags. Strings category, query
 * and source are fields 1, 2 and 5, a PageCursor is field 3, and the boolean enabled is field 4. A
 * field is sized and written only when its bit is set, so a value assigned without its bit is left
 * out. b caches the summed size in c, f writes in field-number order, and g dispatches merge,
 * parse, instance, builder and parser creation by operation number.
 */
package r2;

import java.io.IOException;

/**
 * Gallery search request: category (bit 1, field 1), query (bit 2, field 2), cursor (bit 4,
 * field 3), enabled, the no-derivatives licence flag (bit 8, field 4), and source (bit 16,
 * field 5).
 */
public final class AdAdapter extends y5.y_2 {
  public static final AdAdapter DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int flags;
  public String category = "";
  public String query = "";
  public PageCursor cursor;
  public boolean enabled;
  public String source = "";

  static {
    DEFAULT_INSTANCE = new AdAdapter();
    DEFAULT_INSTANCE.j();
  }

  public static y5.r_2 newBuilder() {
    return (y5.r_2) DEFAULT_INSTANCE.s();
  }

  @Override
  public final int b() {
    // -1 in c means not yet computed; the first call stores the sum so later calls skip the walk.
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((flags & 1) == 1) {
      size += y5.m_2.o(1, category);
    }
    if ((flags & 2) == 2) {
      size += y5.m_2.o(2, query);
    }
    if ((flags & 4) == 4) {
      size += y5.m_2.n(3, cursor == null ? PageCursor.DEFAULT_INSTANCE : cursor);
    }
    if ((flags & 8) == 8) {
      // Only the field number is passed for the boolean, so the size does not depend on enabled's
      // value.
      size += y5.m_2.f(4);
    }
    if ((flags & 16) == 16) {
      size += y5.m_2.o(5, source);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((flags & 1) == 1) {
      output.I(1, category);
    }
    if ((flags & 2) == 2) {
      output.I(2, query);
    }
    if ((flags & 4) == 4) {
      output.G(3, cursor == null ? PageCursor.DEFAULT_INSTANCE : cursor);
    }
    if ((flags & 8) == 8) {
      output.v(4, enabled);
    }
    if ((flags & 16) == 16) {
      output.I(5, source);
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
        AdAdapter other = (AdAdapter) arg1;
        // Each string merge passes this side's presence bit and value, then the other's bit and
        // value.
        category = visitor.a((flags & 1) == 1, category, (other.flags & 1) == 1, other.category);
        query = visitor.a((flags & 2) == 2, query, (other.flags & 2) == 2, other.query);
        cursor = (PageCursor) visitor.h(cursor, other.cursor);
        enabled = visitor.i((flags & 8) == 8, enabled, (other.flags & 8) == 8, other.enabled);
        source = visitor.a((flags & 16) == 16, source, (other.flags & 16) == 16, other.source);
        // Presence bits are united only for y5.w_2.a, e.g. flags 0b00011 with other 0b10100 gives
        // 0b10111.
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
            int tag = input.u();
            if (tag == 0) {
              done = true;
            } else if (tag == 10) {
              // The string is read before bit 1 is set, so a failing read leaves the bit clear.
              String value = input.t();
              flags |= 1;
              category = value;
            } else if (tag == 18) {
              String value = input.t();
              flags |= 2;
              query = value;
            } else if (tag == 26) {
              // When a cursor is already present (bit 4), a builder from the old cursor is given
              // the newly read one and its result becomes cursor; a first cursor is stored as
              // read.
              y5.r_2 builder = (flags & 4) == 4 ? (y5.r_2) cursor.s() : null;
              cursor = (PageCursor) input.m(PageCursor.DEFAULT_INSTANCE.h(), registry);
              if (builder != null) {
                builder.f(cursor);
                cursor = (PageCursor) builder.c();
              }
              flags |= 4;
            } else if (tag == 32) {
              flags |= 8;
              enabled = input.f();
            } else if (tag == 42) {
              String value = input.t();
              flags |= 16;
              source = value;
            } else if (!r(tag, input)) {
              done = true;
            }
          } catch (y5.g0_2 e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            // Other I/O failures are rewrapped in y5.g0_2, so callers see the same cause type as
            // for y5.g0_2 itself.
            throw new RuntimeException(new y5.g0_2(e.getMessage()));
          }
        }
        break;
      }
      case 3:
        return null;
      case 4:
        return new AdAdapter();
      case 5:
        return new AdAdapterBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (AdAdapter.class) {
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
