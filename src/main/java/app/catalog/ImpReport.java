/*
 * Carries one impression report in tagged wire form: six optional fields tracked in bitField and a
 * repeated list of offer ids with no presence bit. b sizes the set fields, one entry per id and
 * the kept unknown fields, and caches the sum; f writes them in the same order, so the bytes
 * match. g merges another report, parses input into this instance, clears the id list's f flag,
 * and creates instances, builders or the shared parser.
 */
package app.catalog;

import java.io.IOException;

/**
 * The offer wall's impression report (action "ai", also nested in app.model.Session as field 10):
 * the client's info (field 1) that AppClientInfoSetter sets, the page's impression title or
 * status (2, "error" when its data could not be read), the time the offers were on screen (3), the
 * furthest app index the user scrolled to (4), whether the page was closed by itself (5), the
 * number of offered apps already installed (6) and the offered app ids (7). Bits 1 to 0x20 of
 * bitField mark fields 1 to 6 as set; whatever else is parsed is kept as unknown fields.
 */
public final class ImpReport extends y5.y_2 {
  public static final ImpReport defaultInstance;
  public static volatile y5.s_2 parser;
  public int bitField;
  public ClientInfo clientInfo;
  public String title = "";
  public long timeInOffer;
  /**
   * Holds field 4 (bit 8); appIndex holds field 6 (bit 0x20).
   */
  public int value;
  public boolean complete;
  public int appIndex;
  /**
   * Starts as y5.m0_2.h and is replaced before an add whenever its f flag is clear (see tag 58).
   */
  public y5.e0_2 offerIds = y5.m0_2.h;

  static {
    // Built once at class load; newBuilder and the parser start from it.
    defaultInstance = new ImpReport();
    defaultInstance.j();
  }

  public static ImpReportBuilder newBuilder() {
    return (ImpReportBuilder) defaultInstance.s();
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int total = 0;
    if ((this.bitField & 1) == 1) {
      // A set bit with a null clientInfo is sized as the empty default, so that b and f agree.
      total += y5.m_2.n(1, (clientInfo == null) ? ClientInfo.defaultInstance : clientInfo);
    }
    if ((this.bitField & 2) == 2) {
      total += y5.m_2.o(2, title);
    }
    if ((this.bitField & 4) == 4) {
      // timeInOffer is the only long field and goes through its own sizing and write calls.
      total += y5.m_2.m(3, timeInOffer);
    }
    if ((this.bitField & 8) == 8) {
      total += y5.m_2.k(4, value);
    }
    if ((this.bitField & 0x10) == 0x10) {
      total += y5.m_2.f(5);
    }
    if ((this.bitField & 0x20) == 0x20) {
      total += y5.m_2.k(6, appIndex);
    }
    // The ids have no presence bit: each entry adds its own field-7 record, so ["a", "b"] counts
    // twice, and an empty list adds nothing.
    for (int i = 0; i < offerIds.size(); i++) {
      total += y5.m_2.o(7, (String) offerIds.get(i));
    }
    return this.c = total + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((this.bitField & 1) == 1) {
      output.G(1, (clientInfo == null) ? ClientInfo.defaultInstance : clientInfo);
    }
    if ((this.bitField & 2) == 2) {
      output.I(2, title);
    }
    if ((this.bitField & 4) == 4) {
      output.M(3, timeInOffer);
    }
    if ((this.bitField & 8) == 8) {
      output.E(4, value);
    }
    if ((this.bitField & 0x10) == 0x10) {
      output.v(5, complete);
    }
    if ((this.bitField & 0x20) == 0x20) {
      output.E(6, appIndex);
    }
    // The ids go out after all scalar fields, one field-7 record each, in list order.
    for (int i = 0; i < offerIds.size(); i++) {
      output.I(7, (String) offerIds.get(i));
    }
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
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        ImpReport other = (ImpReport) arg1;
        // The nested message and the list merge through the visitor without presence bits; the
        // scalar fields pass theirs.
        this.clientInfo = (ClientInfo) visitor.h(this.clientInfo, other.clientInfo);
        this.title = visitor.a((bitField & 2) == 2, title, (other.bitField & 2) == 2, other.title);
        this.timeInOffer = visitor.j((bitField & 4) == 4, timeInOffer, (other.bitField & 4) == 4, other.timeInOffer);
        this.value = visitor.p(value, other.value, (bitField & 8) == 8, (other.bitField & 8) == 8);
        this.complete = visitor.i((bitField & 0x10) == 0x10, complete, (other.bitField & 0x10) == 0x10, other.complete);
        this.appIndex = visitor.p(appIndex, other.appIndex, (bitField & 0x20) == 0x20, (other.bitField & 0x20) == 0x20);
        this.offerIds = visitor.n(this.offerIds, other.offerIds);
        if (visitor == y5.w_2.a) {
          this.bitField |= other.bitField;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.u();
            switch (tag) {
              // Tag 10 (1 × 8 + 2) is the client info; a second copy is merged into the first
              // through a builder instead of replacing it.
              case 10: {
                ClientInfoBuilder builder = (this.bitField & 1) == 1 ? (ClientInfoBuilder) clientInfo.s() : null;
                clientInfo = (ClientInfo) input.m(ClientInfo.defaultInstance.h(), (y5.o_2) arg1);
                if (builder != null) {
                  builder.f(clientInfo);
                  clientInfo = (ClientInfo) builder.c();
                }
                this.bitField |= 1;
                break;
              }
              case 18:
                this.bitField |= 2;
                title = input.t();
                break;
              // Tag 24 is field 3 (3 × 8 + 0), read as a long.
              case 24:
                this.bitField |= 4;
                timeInOffer = input.r();
                break;
              case 32:
                this.bitField |= 8;
                value = input.q();
                break;
              case 40:
                this.bitField |= 0x10;
                complete = input.f();
                break;
              case 48:
                this.bitField |= 0x20;
                appIndex = input.q();
                break;
              // Tag 58 (7 × 8 + 2) appends one id per occurrence, so the ids keep their wire order
              // and repeated ids are kept.
              case 58: {
                String offerId = input.t();
                if (!((y5.c_2) offerIds).f) {
                  offerIds = y5.y_2.m(offerIds);
                }
                offerIds.add(offerId);
                break;
              }
              default:
                // Every other field is kept as an unknown field; tag 0 or a false result from r
                // ends it.
                if (tag == 0 || !r(tag, input)) {
                  done = true;
                }
            }
          } catch (y5.g0_2 e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new y5.g0_2(e.getMessage()));
          }
        }
        break;
      }
      // Clears the list's f flag, so a later tag 58 parsed into this instance replaces the list
      // before adding to it.
      case 3:
        ((y5.c_2) offerIds).f = false;
        return null;
      case 4:
        return new ImpReport();
      case 5:
        return new ImpReportBuilder();
      case 6:
        break;
      case 7:
        // Double-checked creation: one parser is built under the lock and published through the
        // volatile field.
        if (parser == null) {
          synchronized (ImpReport.class) {
            if (parser == null) {
              parser = new y5.s_2(defaultInstance);
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
    // Parsing and case 6 fall through to here and return the default instance.
    return defaultInstance;
  }
}
