/*
 * Response message holding a repeated list of ResponseHolder results (field 1) and an optional
 * PageCursor (field 2, bit 1 of flags). Results have no presence bit: every element is sized and
 * written under field 1 in list order, and an empty list contributes nothing. Parsing appends each
 * result in arrival order, while a repeated field 2 goes through a builder of the earlier cursor.
 */
package r2;

import java.io.IOException;

import model.ResponseHolder;

/**
 * Gallery search response: the page's results (repeated field 1) and the cursor for the next
 * page (bit 1, field 2).
 */
public final class MediationState extends y5.y_2 {
  public static final MediationState DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int flags;
  public y5.e0_2 results = y5.m0_2.h;
  public PageCursor cursor;

  static {
    DEFAULT_INSTANCE = new MediationState();
    DEFAULT_INSTANCE.j();
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    for (int i = 0; i < results.size(); i++) {
      size += y5.m_2.n(1, (y5.b_2) results.get(i));
    }
    if ((flags & 1) == 1) {
      // A set bit with a null cursor is sized as PageCursor.DEFAULT_INSTANCE, the same value f
      // writes.
      size += y5.m_2.n(2, cursor == null ? PageCursor.DEFAULT_INSTANCE : cursor);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    for (int i = 0; i < results.size(); i++) {
      output.G(1, (y5.b_2) results.get(i));
    }
    if ((flags & 1) == 1) {
      output.G(2, cursor == null ? PageCursor.DEFAULT_INSTANCE : cursor);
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
        MediationState other = (MediationState) arg1;
        // The results lists are combined by visitor.n; no presence bit is involved.
        results = visitor.n(results, other.results);
        cursor = (PageCursor) visitor.h(cursor, other.cursor);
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
              // Before appending, the list is replaced via y5.y_2.m when its f flag is false, as
              // it is after case 3.
              if (!((y5.c_2) results).f) {
                results = y5.y_2.m(results);
              }
              results.add(input.m(ResponseHolder.DEFAULT_INSTANCE.h(), registry));
            } else if (tag == 18) {
              // With bit 1 already set, a builder from the old cursor receives the new one and its
              // result is kept; otherwise the parsed cursor is stored as is.
              y5.r_2 builder = (flags & 1) == 1 ? (y5.r_2) cursor.s() : null;
              cursor = (PageCursor) input.m(PageCursor.DEFAULT_INSTANCE.h(), registry);
              if (builder != null) {
                builder.f(cursor);
                cursor = (PageCursor) builder.c();
              }
              flags |= 1;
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
      // Sets results' f flag false, so the next parse replaces the list before appending.
      case 3:
        ((y5.c_2) results).f = false;
        return null;
      case 4:
        return new MediationState();
      case 5:
        return new MediationStateBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (MediationState.class) {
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
