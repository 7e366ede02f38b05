package model;

import java.io.IOException;

/**
 * Event parameters: title (bit 2, field 2) and payload (bit 4, field 3).
 */
public final class ParamsHolder extends y5.y_2 {
  public static final ParamsHolder DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int flags;
  public String title = "";
  public String payload = "";

  static {
    DEFAULT_INSTANCE = new ParamsHolder();
    DEFAULT_INSTANCE.j();
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((flags & 2) == 2) {
      size += y5.m_2.o(2, title);
    }
    if ((flags & 4) == 4) {
      size += y5.m_2.o(3, payload);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((flags & 2) == 2) {
      output.I(2, title);
    }
    if ((flags & 4) == 4) {
      output.I(3, payload);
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
        ParamsHolder other = (ParamsHolder) arg1;
        title = visitor.a((flags & 2) == 2, title, (other.flags & 2) == 2, other.title);
        payload = visitor.a((flags & 4) == 4, payload, (other.flags & 4) == 4, other.payload);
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
            } else if (tag == 18) {
              String value = input.t();
              flags |= 2;
              title = value;
            } else if (tag == 26) {
              String value = input.t();
              flags |= 4;
              payload = value;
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
        return new ParamsHolder();
      case 5:
        return new ParamsHolderBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (ParamsHolder.class) {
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
