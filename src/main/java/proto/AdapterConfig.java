/*
 * Holds one mediation config entry's four fields with a presence mask, and implements y5.y_2's
 * methods for it. b() totals y5.m_2 results for the present fields and caches the total, and f()
 * passes them to the output in field order. g() dispatches on a method number to return the shared
 * instance, merge another entry, read tagged values, or create an entry, an AdapterConfigBuilder
 * or the parser. getAdapterType turns the stored wire number into an AdapterType.
 */
package proto;

import java.io.IOException;

/**
 * One ad network of a mediation config: its adapter type (bit 1), the network's ad unit id
 * (bit 2), the adapter's id for the stats (bit 4) and an alternate ad unit id (bit 8).
 */
public final class AdapterConfig extends y5.y_2 {
  public static final AdapterConfig DEFAULT_INSTANCE;
  public static volatile y5.s_2 PARSER;
  /**
   * Bits 1, 2, 4 and 8 mark adapterType, identifier, adapterId and alternateIdentifier as present.
   * Only fields with their bit set are sized and written.
   */
  public int bitField0;
  public int adapterType;
  public String identifier;
  public y5.h_2 adapterId;
  public String alternateIdentifier;

  /**
   * These defaults hold until a tag is read: empty strings, y5.h_2.g for adapterId, and 0 for
   * adapterType.
   */
  public AdapterConfig() {
    identifier = "";
    adapterId = y5.h_2.g;
    alternateIdentifier = "";
  }


  /**
   * Wire numbers with no AdapterType give UNKNOWN instead of null. For example, 2 gives ADMOB,
   * while 9 makes forNumber return null and so gives UNKNOWN.
   */
  public final AdapterType getAdapterType() {
    AdapterType value = AdapterType.forNumber(adapterType);
    return value == null ? AdapterType.UNKNOWN : value;
  }

  @Override
  public final int b() {
    // c is -1 until the first call and then holds the total, which later calls return without
    // recomputing.
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) == 1) {
      size += y5.m_2.h(1, adapterType);
    }
    if ((bitField0 & 2) == 2) {
      size += y5.m_2.o(2, identifier);
    }
    if ((bitField0 & 4) == 4) {
      size += y5.m_2.g(3, adapterId);
    }
    if ((bitField0 & 8) == 8) {
      size += y5.m_2.o(4, alternateIdentifier);
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((bitField0 & 1) == 1) {
      out.E(1, adapterType);
    }
    if ((bitField0 & 2) == 2) {
      out.I(2, identifier);
    }
    if ((bitField0 & 4) == 4) {
      out.x(3, adapterId);
    }
    if ((bitField0 & 8) == 8) {
      out.I(4, alternateIdentifier);
    }
    b.d(out);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    // Cases are method - 1. Method 0 throws, 2 merges, 3 reads, 4 gives null, 5 a new entry, 6 a
    // builder and 8 the parser. Methods 1, 3 and 7 return DEFAULT_INSTANCE.
    if (method == 0) {
      throw new NullPointerException();
    }
    switch (method - 1) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        AdapterConfig other = (AdapterConfig) arg1;
        adapterType = visitor.p(adapterType, other.adapterType, (bitField0 & 1) == 1, (other.bitField0 & 1) == 1);
        identifier = visitor.a((bitField0 & 2) == 2, identifier, (other.bitField0 & 2) == 2, other.identifier);
        adapterId = visitor.e((bitField0 & 4) == 4, adapterId, (other.bitField0 & 4) == 4, other.adapterId);
        alternateIdentifier = visitor.a((bitField0 & 8) == 8, alternateIdentifier, (other.bitField0 & 8) == 8, other.alternateIdentifier);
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
            // A tag is the field number times 8 plus the encoding. Tag 8 is adapterType (1 × 8 +
            // 0), and 18, 26 and 34 are fields 2 to 4, each times 8 plus 2.
            int tag = input.u();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                bitField0 |= 1;
                adapterType = input.q();
                break;
              case 18:
                bitField0 |= 2;
                identifier = input.t();
                break;
              case 26:
                bitField0 |= 4;
                adapterId = input.h();
                break;
              case 34:
                bitField0 |= 8;
                alternateIdentifier = input.t();
                break;
              default:
                // An unrecognised tag goes to r. A false result stops reading and keeps what was
                // read.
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
      case 3:
        return null;
      case 4:
        return new AdapterConfig();
      case 5:
        return new AdapterConfigBuilder();
      case 6:
        break;
      case 7:
        // Double-checked locking on the volatile PARSER creates the parser once, even if threads
        // race on the first request.
        if (PARSER == null) {
          synchronized (AdapterConfig.class) {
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
    DEFAULT_INSTANCE = new AdapterConfig();
    DEFAULT_INSTANCE.j();
  }
}
