/*
 * Profile holds value (field 1, bit 1) and a nested ClientInfo detail (field 2, bit 2), each
 * guarded by a presence bit in bitField0. b() sums the set fields and caches the total in c, f
 * writes them in field order, and the parse branch of g fills them from tags. When field 2 occurs
 * more than once in the input, the new occurrence is combined with the detail already held instead
 * of simply replacing it.
 */
package app.model;

import app.catalog.ClientInfo;
import app.catalog.ClientInfoBuilder;

import java.io.IOException;

import y5.g0_2;
import y5.h_2;
import y5.i_2;
import y5.m_2;
import y5.o_2;
import y5.r_2;
import y5.s_2;
import y5.w_2;
import y5.x_2;
import y5.y_2;

public final  class Profile extends y_2 {
  public static volatile s_2 PARSER;

  public static final Profile DEFAULT_INSTANCE = new Profile();

  public int bitField0;
  
  /**
   * Whenever bit 2 is set and detail is null, b and f use ClientInfo.defaultInstance in its place.
   */
  public ClientInfo detail;
  
  public h_2 value = h_2.g;

  static {
    DEFAULT_INSTANCE.j();
  }
  
  
  public static ProfileBuilder newBuilder() {
    return (ProfileBuilder) DEFAULT_INSTANCE.s();
  }
  @Override
  public final int b() {
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 1) == 1)) {
      size += m_2
        .g(1, value);
    }
    if (((bitField0 & 2) == 2)) {
      size += m_2
        .n(2, (detail == null ? ClientInfo.defaultInstance : detail));
    }
    size += b.a();
    return c = size;
  }
  @Override
    public final void f(m_2 output)
                      throws IOException {

    if (((bitField0 & 1) == 1)) {
      output.x(1, value);
    }
    if (((bitField0 & 2) == 2)) {
      output.G(2, (detail == null ? ClientInfo.defaultInstance : detail));
    }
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
        Profile other = (Profile) arg1;
        value = visitor.e((bitField0 & 1) == 1, value, (other.bitField0 & 1) == 1, other.value);
        // detail has no presence test of its own in this merge; its bit arrives only through the
        // OR below.
        detail = (ClientInfo) visitor.h(detail, other.detail);
        if (visitor == w_2.a) {
          bitField0 |= other.bitField0;
        }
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
            if (tag != 0) {
              // 10 = (1 << 3) | 2 and 18 = (2 << 3) | 2, so both fields use the length-delimited
              // wire type.
              if (tag == 10) {
                bitField0 |= 1;
                value = input.h();
                continue;
              }
              if (tag == 18) {
                r_2 builder = null;
                // If detail was already set, the newly parsed ClientInfo goes to builder.f on a
                // builder taken from the old detail, and detail becomes builder.c(). Otherwise the
                // parsed value is stored as is.
                if ((bitField0 & 2) == 2) {
                  builder = (ClientInfoBuilder) detail.s();
                }
                ClientInfo parsed = detail = (ClientInfo) input.m(ClientInfo.defaultInstance.h(), extensionRegistry);
                if (builder != null) {
                  builder.f(parsed);
                  detail = (ClientInfo) builder.c();
                }
                // The bit is set after the merge, so the check above reacts only to earlier
                // occurrences.
                bitField0 |= 2;
                continue;
              }
              if (r(tag, input)) {
                continue;
              }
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
        return new Profile();
      }
      case 5: {
        return new ProfileBuilder();
      }
      case 6: {
        break;
      }
      case 7: {
        if (PARSER == null) {
          synchronized (Profile.class) {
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
