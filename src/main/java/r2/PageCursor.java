/*
 * Message with a single optional boolean, lastPage, as field 1 with presence in bit 1 of flags.
 * Size and output include it only when the bit is set. The merge hands both bits and values to
 * visitor.i, and parsing reads tag 8 and passes any other non-zero tag to r.
 */
package r2;

import java.io.IOException;

/**
 * Paging cursor of a gallery search: lastPage (bit 1, field 1). The server's own position fields
 * are kept as unknown fields and sent back unchanged with the next request.
 */
public final class PageCursor extends y5.y_2 {
  public static final PageCursor DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int flags;
  public boolean lastPage;

  static {
    DEFAULT_INSTANCE = new PageCursor();
    DEFAULT_INSTANCE.j();
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((flags & 1) == 1) {
      // Only the field number is passed, so the size is the same for true and false.
      size += y5.m_2.f(1);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((flags & 1) == 1) {
      output.v(1, lastPage);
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
        PageCursor other = (PageCursor) arg1;
        lastPage = visitor.i((flags & 1) == 1, lastPage, (other.flags & 1) == 1, other.lastPage);
        // Only y5.w_2.a unites the presence bits; for any other visitor, flags stay as they were.
        if (visitor == y5.w_2.a) {
          flags |= other.flags;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.u();
            if (tag == 0) {
              done = true;
            } else if (tag == 8) {
              flags |= 1;
              // Tag 8 is field 1 (1 << 3) with varint wire type 0; a repeated field 1 overwrites
              // lastPage.
              lastPage = input.f();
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
        return new PageCursor();
      case 5:
        return new PageCursorBuilder();
      case 6:
        break;
      case 7:
        // parser is volatile and checked again under the class lock, so only one y5.s_2 is
        // created.
        if (parser == null) {
          synchronized (PageCursor.class) {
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
