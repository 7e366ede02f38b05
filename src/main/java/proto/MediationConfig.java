/*
 * Carries a mediation config as a protobuf-lite message with three optional fields, whose presence
 * is tracked in bitField0, plus the repeated adapters and weights lists. b() and f() walk the
 * fields in number order, sizing or writing the present optional fields and every list element.
 * g() dispatches numbered operations: default instance, combining with another config, reading
 * from input, list finishing, new instance or builder, and the shared parser. Reading accepts
 * weights either packed or one per tag.
 */
package proto;

import java.io.IOException;

/**
 * The mediation server's answer for an ad unit: its id (bit 1), the ad networks to try with a
 * weight each, a token to send with the next request (bit 2) and how many seconds the config may
 * be kept (bit 4).
 */
public final class MediationConfig extends y5.y_2 {
  public static final MediationConfig DEFAULT_INSTANCE;
  public static volatile y5.s_2 PARSER;
  public int bitField0;
  public String id;
  /**
   * Elements are read as AdapterConfig messages (tag 18) and are sized and written as y5.b_2.
   */
  public y5.e0_2 adapters;
  /** Indexed in step with adapters. */
  public y5.b0_2 weights;
  public y5.h_2 configToken;
  public int ttlSeconds;

  /**
   * bitField0 starts at 0, so id, configToken and ttlSeconds count as absent until they are read
   * or set.
   */
  public MediationConfig() {
    id = "";
    adapters = y5.m0_2.h;
    weights = y5.q_2.i;
    configToken = y5.h_2.g;
  }


  /**
   * Returns c unless it is -1; otherwise sums the present optional fields, every adapter, every
   * weight and b.a(), and caches the total in c.
   */
  @Override
  public final int b() {
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) == 1) {
      size += y5.m_2.o(1, id);
    }
    for (int i = 0; i < adapters.size(); i++) {
      size += y5.m_2.n(2, (y5.b_2) adapters.get(i));
    }
    // Each float is a tag and four fixed bytes.
    size += weights.size() * (y5.m_2.j(3));
    if ((bitField0 & 2) == 2) {
      size += y5.m_2.g(4, configToken);
    }
    if ((bitField0 & 4) == 4) {
      size += y5.m_2.k(5, ttlSeconds);
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((bitField0 & 1) == 1) {
      out.I(1, id);
    }
    for (int i = 0; i < adapters.size(); i++) {
      out.G(2, (y5.b_2) adapters.get(i));
    }
    // Writes one field-3 entry per float, the unpacked form that b() counts, not the packed form
    // that reading also accepts.
    for (int i = 0; i < weights.size(); i++) {
      y5.q_2 list = (y5.q_2) weights;
      list.g(i);
      out.D(list.g[i], 3);
    }
    if ((bitField0 & 2) == 2) {
      out.x(4, configToken);
    }
    if ((bitField0 & 4) == 4) {
      out.E(5, ttlSeconds);
    }
    b.d(out);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    if (method == 0) {
      throw new NullPointerException();
    }
    switch (method - 1) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        MediationConfig other = (MediationConfig) arg1;
        id = visitor.a((bitField0 & 1) == 1, id, (other.bitField0 & 1) == 1, other.id);
        // Lists take no presence flags; the visitor is given only the two lists.
        adapters = visitor.n(adapters, other.adapters);
        weights = visitor.d(weights, other.weights);
        configToken = visitor.e((bitField0 & 2) == 2, configToken, (other.bitField0 & 2) == 2, other.configToken);
        // p takes the two values before the two presence flags, unlike a and e.
        ttlSeconds = visitor.p(ttlSeconds, other.ttlSeconds, (bitField0 & 4) == 4, (other.bitField0 & 4) == 4);
        // Presence bits are combined only for the merging visitor.
        if (visitor == y5.w_2.a) {
          bitField0 |= other.bitField0;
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
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                bitField0 |= 1;
                id = input.t();
                break;
              case 18:
                // A list whose f flag is unset is replaced by y5.y_2.m(adapters) before the add,
                // so each add goes to the list that call returns.
                if (!((y5.c_2) adapters).f) {
                  adapters = y5.y_2.m(adapters);
                }
                adapters.add(input.m(AdapterConfig.DEFAULT_INSTANCE.h(), registry));
                break;
              case 26: {
                // Packed: a byte length, then four bytes per float.
                int limit = input.e(input.q());
                // An unflagged list with input.b() above zero is replaced by one sized for its
                // entries plus input.b() / 4; for example, 3 entries and input.b() of 12 give room
                // for 6.
                if (!((y5.c_2) weights).f && input.b() > 0) {
                  weights = ((y5.q_2) weights).a(weights.size() + input.b() / 4);
                }
                while (input.b() > 0) {
                  y5.q_2 list = (y5.q_2) weights;
                  list.f(input.j(), list.h);
                }
                input.d(limit);
                break;
              }
              // Tag 29 is field 3 as wire type 5, one float per tag; an unflagged list grows to 10
              // slots when empty and otherwise doubles, for example from 4 to 8.
              case 29: {
                if (!((y5.c_2) weights).f) {
                  int size = weights.size();
                  weights = ((y5.q_2) weights).a(size == 0 ? 10 : size * 2);
                }
                y5.q_2 list = (y5.q_2) weights;
                list.f(input.j(), list.h);
                break;
              }
              case 34:
                bitField0 |= 2;
                configToken = input.h();
                break;
              case 40:
                bitField0 |= 4;
                ttlSeconds = input.q();
                break;
              default:
                if (!r(tag, input)) {
                  done = true;
                }
                break;
            }
          } catch (y5.g0_2 e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new y5.g0_2(e.getMessage()));
          }
        }
        break;
      }
      // Clears the f flag on both lists and returns null; the next read into either list then
      // replaces that list before adding to it.
      case 3:
        ((y5.c_2) adapters).f = false;
        ((y5.c_2) weights).f = false;
        return null;
      case 4:
        return new MediationConfig();
      case 5:
        return new MediationConfigBuilder();
      case 6:
        break;
      case 7:
        // Double-checked locking on the class, with a volatile field, builds PARSER at most once
        // across threads.
        if (PARSER == null) {
          synchronized (MediationConfig.class) {
            if (PARSER == null) {
              PARSER = new y5.s_2(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new MediationConfig();
    DEFAULT_INSTANCE.j();
  }
}
