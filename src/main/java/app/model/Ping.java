/*
 * Ping declares no fields of its own, so b() caches only b.a() in c and f only calls b.d(output).
 * Its g uses the same operation codes as the other messages here. The merge branch changes
 * nothing, and the parse branch hands every non-zero tag to r, stopping on tag 0 or when r returns
 * false.
 */
package app.model;

import java.io.IOException;

import y5.g0_2;
import y5.i_2;
import y5.m_2;
import y5.o_2;
import y5.s_2;
import y5.x_2;
import y5.y_2;

public final  class Ping extends y_2 {
  /**
   * Assigned on first request under a lock on Ping.class by operation code 8; it is volatile so
   * the unlocked first check sees the finished assignment.
   */
  public static volatile s_2 PARSER;

  public static final Ping DEFAULT_INSTANCE = new Ping();

  static {
    DEFAULT_INSTANCE.j();
  }
  
  
  public static PingBuilder newBuilder() {
    return (PingBuilder) DEFAULT_INSTANCE.s();
  }
  @Override
  public final int b() {
    // -1 means the total cached in c is not computed yet.
    int size = c;
    if (size != -1) return size;

    return c = b.a();
  }
  @Override
    public final void f(m_2 output)
                      throws IOException {

    b.d(output);
  }
  @Override
    public final Object g(
        int method, Object arg0, Object arg1) {
    // Operation code 0 is not valid.
    if (method == 0) {
      throw null;
    }
    switch (method - 1) {
      case 0: {
        return DEFAULT_INSTANCE;
      }
      case 1: {
        x_2 visitor = (x_2) arg0;
        Ping other = (Ping) arg1;
        // There are no fields to merge, so visitor and other go unused and this is returned
        // unchanged.
        return this;
      }
      case 2: {
        i_2 input = (i_2) arg0;
        o_2 extensionRegistry = (o_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            if (false) {
              throw (g0_2) null;
            }
            int tag = input.u();
            if (tag != 0 && r(tag, input)) {
              continue;
            }
            done = true;
          } catch (g0_2 e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new g0_2(e.getMessage()));
          } catch (Throwable e) {
            throw e;
          }
        }
        break;
      }
      case 3: {
        return null;
      }
      case 4: {
        return new Ping();
      }
      case 5: {
        return new PingBuilder();
      }
      case 6: {
        break;
      }
      case 7: {
        if (PARSER == null) {
          synchronized (Ping.class) {
            if (PARSER == null) {
              PARSER = new s_2(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }
}
