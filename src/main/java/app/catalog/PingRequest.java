/*
 * Holds a nested ClientInfo, two repeated message lists of Record and PingEvent entries, and two
 * booleans. It sizes, writes, merges and parses them like the other messages in this package.
 * bitField tracks only clientInfo (1), counted (2) and enabled (4), and the lists count as present
 * whenever they are non-empty. Parsing hands each nested message to its own type's parser with the
 * same registry. newBuilder() and g's builder case both produce a PingRequestBuilder.
 */
package app.catalog;

import java.io.IOException;

/**
 * The ad SDK's stored and uploaded ping ("up"): the client's info (field 1, bit 1 of bitField),
 * the queued records (field 2), whether this ping is counted (field 3, bit 2), whether pinging is
 * enabled (field 4, bit 4) and the queued events (field 5). The callers show the fields and their
 * presence bits but not their numbers; these follow the bits' order.
 */
public final class PingRequest extends y5.y_2 {
  public static final PingRequest DEFAULT_INSTANCE;
  public static volatile y5.s_2 PARSER;
  public int bitField;
  public ClientInfo clientInfo;
  /**
   * Both lists start as the shared y5.m0_2.h. Before the first add, parsing swaps in
   * y5.y_2.m(list) whenever the list's f flag is false.
   */
  public y5.e0_2 records = y5.m0_2.h;
  public boolean counted;
  public boolean enabled;
  public y5.e0_2 events = y5.m0_2.h;

  public static PingRequestBuilder newBuilder() {
    return (PingRequestBuilder) DEFAULT_INSTANCE.s();
  }

  @Override
  public final int b() {
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField & 1) == 1) {
      // If bit 1 is set but clientInfo is null, b() and f() both fall back to
      // ClientInfo.defaultInstance, so the counted size matches what is written.
      size += y5.m_2.n(1, clientInfo == null ? ClientInfo.defaultInstance : clientInfo);
    }
    for (int i = 0; i < records.size(); i++) {
      size += y5.m_2.n(2, (y5.b_2) records.get(i));
    }
    if ((bitField & 2) == 2) {
      size += y5.m_2.f(3);
    }
    if ((bitField & 4) == 4) {
      size += y5.m_2.f(4);
    }
    for (int i = 0; i < events.size(); i++) {
      size += y5.m_2.n(5, (y5.b_2) events.get(i));
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((bitField & 1) == 1) {
      out.G(1, clientInfo == null ? ClientInfo.defaultInstance : clientInfo);
    }
    for (int i = 0; i < records.size(); i++) {
      out.G(2, (y5.b_2) records.get(i));
    }
    if ((bitField & 2) == 2) {
      out.v(3, counted);
    }
    if ((bitField & 4) == 4) {
      out.v(4, enabled);
    }
    for (int i = 0; i < events.size(); i++) {
      out.G(5, (y5.b_2) events.get(i));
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
        PingRequest other = (PingRequest) arg1;
        // The nested message gets no presence check here; visitor.h receives both objects, null or
        // not.
        clientInfo = (ClientInfo) visitor.h(clientInfo, other.clientInfo);
        records = visitor.n(records, other.records);
        counted = visitor.i((bitField & 2) == 2, counted, (other.bitField & 2) == 2, other.counted);
        enabled = visitor.i((bitField & 4) == 4, enabled, (other.bitField & 4) == 4, other.enabled);
        events = visitor.n(events, other.events);
        if (visitor == y5.w_2.a) {
          bitField |= other.bitField;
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
              // Tag 10 is 1 << 3 | 2. When bit 1 is already set, a second occurrence does not
              // simply replace the value. A builder is taken from the old clientInfo, the newly
              // read message is passed to builder.f, and builder.c() becomes the new clientInfo.
              case 10: {
                ClientInfoBuilder builder = (bitField & 1) == 1 ? (ClientInfoBuilder) clientInfo.s() : null;
                clientInfo = (ClientInfo) input.m(ClientInfo.defaultInstance.h(), registry);
                if (builder != null) {
                  builder.f(clientInfo);
                  clientInfo = (ClientInfo) builder.c();
                }
                // The bit is set only after the nested read returns, whereas the boolean cases set
                // theirs before reading.
                bitField |= 1;
                break;
              }
              // Tag 18 is 2 << 3 | 2 and appends one Record. Duplicate records stay as separate
              // entries.
              case 18:
                if (!((y5.c_2) records).f) {
                  records = y5.y_2.m(records);
                }
                records.add(input.m(Record.defaultInstance.h(), registry));
                break;
              case 24:
                bitField |= 2;
                counted = input.f();
                break;
              case 32:
                bitField |= 4;
                enabled = input.f();
                break;
              // Tag 42 is 5 << 3 | 2 and appends one PingEvent in the same way.
              case 42:
                if (!((y5.c_2) events).f) {
                  events = y5.y_2.m(events);
                }
                events.add(input.m(PingEvent.defaultInstance.h(), registry));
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
      // Sets both lists' f flags to false. A later parse into this object then replaces each list
      // before its next add.
      case 3:
        ((y5.c_2) records).f = false;
        ((y5.c_2) events).f = false;
        return null;
      case 4:
        return new PingRequest();
      case 5:
        return new PingRequestBuilder();
      case 6:
        break;
      case 7:
        // The second check inside the lock means two threads that both saw null still store a
        // single parser.
        if (PARSER == null) {
          synchronized (PingRequest.class) {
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
    DEFAULT_INSTANCE = new PingRequest();
    DEFAULT_INSTANCE.j();
  }
}
