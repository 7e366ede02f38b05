/*
 * Records one mediation session as a protobuf-lite message: six optional fields, whose presence is
 * tracked by bits in bitField0, plus the repeated events list of EventProto messages. b() sizes
 * and f() writes the present fields and every event in field-number order. g() dispatches numbered
 * operations: default instance, combining with another session, reading from input, list
 * finishing, new instance or builder, and the shared parser.
 */
package proto;

import java.io.IOException;

/**
 * One mediation session for the stats: a message id (bit 1), its start time (bit 2), the
 * milliseconds to fill (bit 4), the seconds shown (bit 8), the milliseconds to a timeout (bit 16),
 * the ad unit (bit 32) and the results of the ad networks tried.
 */
public final class SessionProto extends y5.y_2 {
  public static final SessionProto DEFAULT_INSTANCE;
  public static volatile y5.s_2 PARSER;
  public int bitField0;
  public String message;
  /** Creation time in epoch milliseconds. */
  public long timestamp;
  public int loadMillis;
  public int shownSeconds;
  public int timeoutMillis;
  public app.catalog.AdUnit adUnit;
  public y5.e0_2 events;

  /**
   * adUnit stays null and bitField0 stays 0, so every optional field counts as absent until it is
   * read or set.
   */
  public SessionProto() {
    message = "";
    events = y5.m0_2.h;
  }

  public static SessionProtoBuilder newBuilder() {
    return (SessionProtoBuilder) DEFAULT_INSTANCE.s();
  }

  /**
   * Returns c unless it is -1; otherwise sums the present fields, each event and b.a(), and caches
   * the total in c.
   */
  @Override
  public final int b() {
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) == 1) {
      size += y5.m_2.o(1, message);
    }
    if ((bitField0 & 2) == 2) {
      size += y5.m_2.m(2, timestamp);
    }
    if ((bitField0 & 4) == 4) {
      size += y5.m_2.k(3, loadMillis);
    }
    if ((bitField0 & 8) == 8) {
      size += y5.m_2.k(4, shownSeconds);
    }
    if ((bitField0 & 16) == 16) {
      size += y5.m_2.k(5, timeoutMillis);
    }
    // A null adUnit with bit 32 set is counted as AdUnit.DEFAULT_INSTANCE, and f writes that same
    // instance, so sizing and writing see the same message.
    if ((bitField0 & 32) == 32) {
      size += y5.m_2.n(6, adUnit == null ? app.catalog.AdUnit.DEFAULT_INSTANCE : adUnit);
    }
    for (int i = 0; i < events.size(); i++) {
      size += y5.m_2.n(7, (y5.b_2) events.get(i));
    }
    size += b.a();
    this.c = size;
    return size;
  }

  /**
   * Uses the same bit checks, order and null substitution as b().
   */
  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((bitField0 & 1) == 1) {
      out.I(1, message);
    }
    if ((bitField0 & 2) == 2) {
      out.M(2, timestamp);
    }
    if ((bitField0 & 4) == 4) {
      out.E(3, loadMillis);
    }
    if ((bitField0 & 8) == 8) {
      out.E(4, shownSeconds);
    }
    if ((bitField0 & 16) == 16) {
      out.E(5, timeoutMillis);
    }
    if ((bitField0 & 32) == 32) {
      out.G(6, adUnit == null ? app.catalog.AdUnit.DEFAULT_INSTANCE : adUnit);
    }
    for (int i = 0; i < events.size(); i++) {
      out.G(7, (y5.b_2) events.get(i));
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
        SessionProto other = (SessionProto) arg1;
        message = visitor.a((bitField0 & 1) == 1, message, (other.bitField0 & 1) == 1, other.message);
        // The long timestamp goes through j; the int fields go through p, which takes both values
        // before both flags.
        timestamp = visitor.j((bitField0 & 2) == 2, timestamp, (other.bitField0 & 2) == 2, other.timestamp);
        loadMillis = visitor.p(loadMillis, other.loadMillis, (bitField0 & 4) == 4, (other.bitField0 & 4) == 4);
        shownSeconds = visitor.p(shownSeconds, other.shownSeconds, (bitField0 & 8) == 8, (other.bitField0 & 8) == 8);
        timeoutMillis = visitor.p(timeoutMillis, other.timeoutMillis, (bitField0 & 16) == 16, (other.bitField0 & 16) == 16);
        // adUnit and events are combined without presence flags.
        adUnit = (app.catalog.AdUnit) visitor.h(adUnit, other.adUnit);
        events = visitor.n(events, other.events);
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
                message = input.t();
                break;
              // Tags follow (field << 3) | wire type: 16, 24, 32 and 40 are varints for fields 2
              // to 5, and 50 and 58 are length-delimited fields 6 and 7.
              case 16:
                bitField0 |= 2;
                timestamp = input.r();
                break;
              case 24:
                bitField0 |= 4;
                loadMillis = input.q();
                break;
              case 32:
                bitField0 |= 8;
                shownSeconds = input.q();
                break;
              case 40:
                bitField0 |= 16;
                timeoutMillis = input.q();
                break;
              // The earlier adUnit is not passed to the read, so a repeated field 6 replaces it.
              case 50:
                bitField0 |= 32;
                adUnit = (app.catalog.AdUnit) input.m(app.catalog.AdUnit.DEFAULT_INSTANCE.h(), registry);
                break;
              case 58:
                // An events list with its f flag unset is first replaced by y5.y_2.m(events), so
                // the add goes to the list that call returns.
                if (!((y5.c_2) events).f) {
                  events = y5.y_2.m(events);
                }
                events.add(input.m(EventProto.DEFAULT_INSTANCE.h(), registry));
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
      // Clears the f flag on the events list and returns null, so the next read into events
      // replaces the list first.
      case 3:
        ((y5.c_2) events).f = false;
        return null;
      case 4:
        return new SessionProto();
      case 5:
        return new SessionProtoBuilder();
      case 6:
        break;
      case 7:
        // Double-checked locking on the volatile PARSER builds it at most once, even when threads
        // race.
        if (PARSER == null) {
          synchronized (SessionProto.class) {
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
    DEFAULT_INSTANCE = new SessionProto();
    DEFAULT_INSTANCE.j();
  }
}
