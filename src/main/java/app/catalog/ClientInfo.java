package app.catalog;

import java.io.IOException;

/**
 * Client details nested in Header, SessionInfo, PageInfo and Profile. Declares no fields: whatever
 * is parsed is kept as unknown fields and written back.
 */
public final class ClientInfo extends y5.y_2 {
  public static final ClientInfo defaultInstance;
  public static volatile y5.s_2 parser;

  static {
    defaultInstance = new ClientInfo();
    defaultInstance.j();
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    return this.c = b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    b.d(output);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    if (method == 0) {
      throw new NullPointerException();
    }
    switch (method - 1) {
      case 0:
        return defaultInstance;
      case 1:
        return this;
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.u();
            // Every field is kept as an unknown field; tag 0 or a false result from r ends it.
            if (tag == 0 || !r(tag, input)) {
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
        return new ClientInfo();
      case 5:
        return new ClientInfoBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (ClientInfo.class) {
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
