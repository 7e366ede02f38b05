/*
 * Request message with an optional SessionInfo (field 1, present when bit 1 of bitField0 is set)
 * and a repeated list of SessionProto sessions (field 2). b and f walk the fields in number order.
 * They skip info when its bit is clear and take sessions in list order, and b caches its sum in c.
 * g dispatches by operation number: merge, parse, clearing the list's f flag, new instances,
 * builders and a lazily created parser.
 */
package proto;

import java.io.IOException;

/**
 * Sends finished mediation sessions to the mediation server, with the client info (bit 1).
 */
public final class StatsRequest extends y5.y_2 {
  public static final StatsRequest DEFAULT_INSTANCE;
  public static volatile y5.s_2 PARSER;
  public int bitField0;
  public app.catalog.SessionInfo info;
  public y5.e0_2 sessions;

  public StatsRequest() {
    sessions = y5.m0_2.h;
  }

  public static StatsRequestBuilder newBuilder() {
    return (StatsRequestBuilder) DEFAULT_INSTANCE.s();
  }

  @Override
  public final int b() {
    // c is -1 until the first call computes the sum; later calls return the stored value without
    // walking sessions again.
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) == 1) {
      size += y5.m_2.n(1, info == null ? app.catalog.SessionInfo.DEFAULT_INSTANCE : info);
    }
    for (int i = 0; i < sessions.size(); i++) {
      size += y5.m_2.n(2, (y5.b_2) sessions.get(i));
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((bitField0 & 1) == 1) {
      out.G(1, info == null ? app.catalog.SessionInfo.DEFAULT_INSTANCE : info);
    }
    for (int i = 0; i < sessions.size(); i++) {
      out.G(2, (y5.b_2) sessions.get(i));
    }
    b.d(out);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    // Operation 0 is rejected; the rest are shifted down by one, so operation 1 lands on case 0.
    if (method == 0) {
      throw new NullPointerException();
    }
    switch (method - 1) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        StatsRequest other = (StatsRequest) arg1;
        info = (app.catalog.SessionInfo) visitor.h(info, other.info);
        sessions = visitor.n(sessions, other.sessions);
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
            // Tags follow field << 3 | wire type: 10 is field 1 and 18 is field 2, both
            // length-delimited (type 2); 0 ends the input.
            int tag = input.u();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                bitField0 |= 1;
                info = (app.catalog.SessionInfo) input.m(app.catalog.SessionInfo.DEFAULT_INSTANCE.h(), registry);
                break;
              case 18:
                // Before adding, the list is replaced through y5.y_2.m whenever its f flag is
                // false, which is the state case 3 leaves it in.
                if (!((y5.c_2) sessions).f) {
                  sessions = y5.y_2.m(sessions);
                }
                sessions.add(input.m(SessionProto.DEFAULT_INSTANCE.h(), registry));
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
            // Either way callers get a RuntimeException whose cause is a y5.g0_2, here carrying
            // the I/O message.
            throw new RuntimeException(new y5.g0_2(e.getMessage()));
          }
        }
        break;
      }
      case 3:
        ((y5.c_2) sessions).f = false;
        return null;
      case 4:
        return new StatsRequest();
      case 5:
        return new StatsRequestBuilder();
      case 6:
        break;
      case 7:
        // This is double-checked locking on a volatile field under the class lock, so only one
        // y5.s_2 is created.
        if (PARSER == null) {
          synchronized (StatsRequest.class) {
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
    DEFAULT_INSTANCE = new StatsRequest();
    DEFAULT_INSTANCE.j();
  }
}
