package model;

import java.io.IOException;

/**
 * One gallery item as the search returns it: id (bit 1, field 1), title (bit 2, field 2),
 * payload (bit 4, field 3) and imageUrl (bit 8, field 4).
 */
public final class ResponseHolder extends y5.y_2 {
  public static final ResponseHolder DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int flags;
  public String id = "";
  public String title = "";
  public String payload = "";
  public String imageUrl = "";

  static {
    DEFAULT_INSTANCE = new ResponseHolder();
    DEFAULT_INSTANCE.j();
  }

  public final boolean hasTitle() {
    return (flags & 2) == 2;
  }

  public final boolean hasPayload() {
    return (flags & 4) == 4;
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((flags & 1) == 1) {
      size += y5.m_2.o(1, id);
    }
    if ((flags & 2) == 2) {
      size += y5.m_2.o(2, title);
    }
    if ((flags & 4) == 4) {
      size += y5.m_2.o(3, payload);
    }
    if ((flags & 8) == 8) {
      size += y5.m_2.o(4, imageUrl);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((flags & 1) == 1) {
      output.I(1, id);
    }
    if ((flags & 2) == 2) {
      output.I(2, title);
    }
    if ((flags & 4) == 4) {
      output.I(3, payload);
    }
    if ((flags & 8) == 8) {
      output.I(4, imageUrl);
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
        ResponseHolder other = (ResponseHolder) arg1;
        id = visitor.a((flags & 1) == 1, id, (other.flags & 1) == 1, other.id);
        title = visitor.a((flags & 2) == 2, title, (other.flags & 2) == 2, other.title);
        payload = visitor.a((flags & 4) == 4, payload, (other.flags & 4) == 4, other.payload);
        imageUrl = visitor.a((flags & 8) == 8, imageUrl, (other.flags & 8) == 8, other.imageUrl);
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
            } else if (tag == 10) {
              String value = input.t();
              flags |= 1;
              id = value;
            } else if (tag == 18) {
              String value = input.t();
              flags |= 2;
              title = value;
            } else if (tag == 26) {
              String value = input.t();
              flags |= 4;
              payload = value;
            } else if (tag == 34) {
              String value = input.t();
              flags |= 8;
              imageUrl = value;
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
        return new ResponseHolder();
      case 5:
        return new ResponseHolderBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (ResponseHolder.class) {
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
