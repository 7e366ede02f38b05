/*
 * Message with one optional boolean, changed, stored as field 3 and marked present by bit 4 of
 * bitField. Bit 4 alone decides whether it is sized and written. The merge ORs in all of other's
 * bits for y5.w_2.a. Parsing reads tag 24 and hands every other non-zero tag to r.
 */
package r2;

import java.io.IOException;

/**
 * Information attached to every gallery event: whether the settings were changed (bit 4, field
 * 3). Other fields a server sent are kept as unknown fields.
 */
public final class Info extends y5.y_2 {
  public static final Info DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int bitField;
  public boolean changed;

  static {
    DEFAULT_INSTANCE = new Info();
    DEFAULT_INSTANCE.j();
  }

  public static InfoBuilder newBuilder() {
    return (InfoBuilder) DEFAULT_INSTANCE.s();
  }

  @Override
  public final int b() {
    // c caches the size; -1 means it has not been computed yet.
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((bitField & 4) == 4) {
      size += y5.m_2.f(3);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField & 4) == 4) {
      output.v(3, changed);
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
        Info other = (Info) arg1;
        // Bit 4 on each side tells visitor.i whether changed is set there.
        changed = visitor.i((bitField & 4) == 4, changed, (other.bitField & 4) == 4, other.changed);
        if (visitor == y5.w_2.a) {
          bitField |= other.bitField;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.u();
            // 24 is field 3 (3 << 3) with varint wire type 0.
            if (tag == 24) {
              bitField |= 4;
              changed = input.f();
            } else if (tag == 0 || !r(tag, input)) {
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
        return new Info();
      case 5:
        return new InfoBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (Info.class) {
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
