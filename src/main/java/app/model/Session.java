/*
 * Session carries scalar fields, an int-to-int attributes map, four nested messages and a repeated
 * list of long page ids. Optional fields use presence bits 1 through 512 in bitField0, for fields
 * 1 to 5 and 7 to 11. The map and list have no bit and are written whenever they have entries. b()
 * and f walk the fields in the same order, with map entries sized and written through
 * MapDefaults.DEFAULTS. The parse branch of g accepts page ids in both single and packed form.
 */
package app.model;

import app.catalog.EventLogBuilder;
import app.catalog.ImpReport;
import app.catalog.ImpReportBuilder;
import app.catalog.Options;
import app.catalog.OptionsBuilder;
import app.catalog.PingEvent;
import app.catalog.PingEventBuilder;
import app.catalog.Record;
import app.enums.EnumNumbers;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import y5.c_2;
import y5.d0_2;
import y5.g0_2;
import y5.g1_2;
import y5.h_2;
import y5.i0_2;
import y5.i_2;
import y5.j0_2;
import y5.k0_2;
import y5.m_2;
import y5.o_2;
import y5.p_2;
import y5.r_2;
import y5.s_2;
import y5.w_2;
import y5.x_2;
import y5.y_2;

public final  class Session extends y_2 {
  public static volatile s_2 PARSER;

  public static final Session DEFAULT_INSTANCE = new Session();

  /**
   * Bits by field: 1 timestampSeconds, 2 durationMillis, 4 state, 8 payload, 16 name, 32
   * description, 64 header, 128 metadata, 256 trailer, 512 options. attributes and pageIds have no
   * bit.
   */
  public int bitField0;
  
  public long timestampSeconds;
  
  public long durationMillis;
  
  /**
   * Starts at 1. The parser stores only numbers for which EnumNumbers.stateFromNumber is non-zero.
   */
  public int state = 1;
  
  public h_2 payload = h_2.g;
  
  public String name = "";
  
  public k0_2 attributes =
      k0_2.g;
  
  public String description = "";
  
  public Record header;
  
  public PingEvent metadata;
  
  public ImpReport trailer;
  
  public Options options;
  
  /**
   * Starts as i0_2.i. Before the parser adds to it, it is replaced by y_2.n(list) whenever its f
   * flag is false.
   */
  public d0_2 pageIds = i0_2.i;

  static {
    DEFAULT_INSTANCE.j();
  }
  
  
  public static SessionBuilder newBuilder() {
    return (SessionBuilder) DEFAULT_INSTANCE.s();
  }
  @Override
  public final int b() {
    // -1 marks the total cached in c as not yet computed.
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 1) == 1)) {
      size += m_2
        .m(1, timestampSeconds);
    }
    if (((bitField0 & 2) == 2)) {
      size += m_2
        .m(2, durationMillis);
    }
    if (((bitField0 & 4) == 4)) {
      size += m_2
        .h(3, state);
    }
    if (((bitField0 & 8) == 8)) {
      size += m_2
        .g(4, payload);
    }
    if (((bitField0 & 16) == 16)) {
      size += m_2
        .o(5, name);
    }
    // Map entries have no presence bit: every entry is counted, and an empty map adds nothing.
    for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
      j0_2 attributesEntry = MapDefaults.DEFAULTS;
      Integer key = (Integer) entry.getKey();
      Integer value = (Integer) entry.getValue();
      // Each entry is a tag, a length prefix, then the key and value elements.
      int tagSize = m_2.q(6);
      w1.h_2 entryMetadata = attributesEntry.a;
      int keySize = p_2.a((g1_2) entryMetadata.f_3, 1, key);
      int entrySize = p_2.a((g1_2) entryMetadata.h, 2, value) + keySize;
      // The three terms are, in order, the prefix for entrySize, the entry body itself and the
      // tag, so the total matches what f writes for the same entry.
      size += m_2.r(entrySize) + entrySize + tagSize;
    }
    if (((bitField0 & 32) == 32)) {
      size += m_2
        .o(7, description);
    }
    if (((bitField0 & 64) == 64)) {
      size += m_2
        .n(8, (header == null ? Record.defaultInstance : header));
    }
    if (((bitField0 & 128) == 128)) {
      size += m_2
        .n(9, (metadata == null ? PingEvent.defaultInstance : metadata));
    }
    if (((bitField0 & 256) == 256)) {
      size += m_2
        .n(10, (trailer == null ? ImpReport.defaultInstance : trailer));
    }
    if (((bitField0 & 512) == 512)) {
      size += m_2
        .n(11, (options == null ? Options.defaultInstance : options));
    }
    {
      int dataSize = 0;
      // Each id adds its own element size here; the tag bytes for the whole list are added once,
      // below.
      for (int i = 0; i < pageIds.size(); i++) {
        i0_2 ids = (i0_2) pageIds;
        ids.g(i);
        dataSize += m_2
          .s(ids.g[i]);
      }
      size += dataSize;
    }
    // One tag byte per page id.
    size += pageIds.size();
    size += b.a();
    return c = size;
  }
  @Override
    public final void f(m_2 output)
                      throws IOException {

    if (((bitField0 & 1) == 1)) {
      output.M(1, timestampSeconds);
    }
    if (((bitField0 & 2) == 2)) {
      output.M(2, durationMillis);
    }
    if (((bitField0 & 4) == 4)) {
      output.E(3, state);
    }
    if (((bitField0 & 8) == 8)) {
      output.x(4, payload);
    }
    if (((bitField0 & 16) == 16)) {
      output.I(5, name);
    }
    for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
      j0_2 attributesEntry = MapDefaults.DEFAULTS;
      Integer key = (Integer) entry.getKey();
      Integer value = (Integer) entry.getValue();
      // Field 6 and wire type 2 give tag (6 << 3) | 2 = 50, the same tag the parser routes to the
      // map.
      output.K(6, 2);
      w1.h_2 entryMetadata = attributesEntry.a;
      int keySize = p_2.a((g1_2) entryMetadata.f_3, 1, key);
      // The length written here must equal the key-plus-value sum that b uses for the same entry.
      output.L(p_2.a((g1_2) entryMetadata.h, 2, value) + keySize);
      p_2.b(output, (g1_2) entryMetadata.f_3, 1, key);
      p_2.b(output, (g1_2) entryMetadata.h, 2, value);
    }
    if (((bitField0 & 32) == 32)) {
      output.I(7, description);
    }
    if (((bitField0 & 64) == 64)) {
      output.G(8, (header == null ? Record.defaultInstance : header));
    }
    if (((bitField0 & 128) == 128)) {
      output.G(9, (metadata == null ? PingEvent.defaultInstance : metadata));
    }
    if (((bitField0 & 256) == 256)) {
      output.G(10, (trailer == null ? ImpReport.defaultInstance : trailer));
    }
    if (((bitField0 & 512) == 512)) {
      output.G(11, (options == null ? Options.defaultInstance : options));
    }
    // Each id is written under its own field 12 tag (96), not in packed form, which is what the
    // per-id tag count in b depends on.
    for (int i = 0; i < pageIds.size(); i++) {
      i0_2 ids = (i0_2) pageIds;
      ids.g(i);
      output.M(12, ids.g[i]);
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
        Session other = (Session) arg1;
        timestampSeconds = visitor.j((bitField0 & 1) == 1, timestampSeconds, (other.bitField0 & 1) == 1, other.timestampSeconds);
        durationMillis = visitor.j((bitField0 & 2) == 2, durationMillis, (other.bitField0 & 2) == 2, other.durationMillis);
        state = visitor.p(state, other.state, (bitField0 & 4) == 4, (other.bitField0 & 4) == 4);
        payload = visitor.e((bitField0 & 8) == 8, payload, (other.bitField0 & 8) == 8, other.payload);
        name = visitor.a((bitField0 & 16) == 16, name, (other.bitField0 & 16) == 16, other.name);
        // The map and list are merged by visitor.o and visitor.f with no presence bit involved.
        attributes = visitor.o(attributes, other.attributes);
        description = visitor.a((bitField0 & 32) == 32, description, (other.bitField0 & 32) == 32, other.description);
        header = (Record) visitor.h(header, other.header);
        metadata = (PingEvent) visitor.h(metadata, other.metadata);
        trailer = (ImpReport) visitor.h(trailer, other.trailer);
        options = (Options) visitor.h(options, other.options);
        pageIds = visitor.f(pageIds, other.pageIds);
        // Only the visitor w_2.a ORs in the other message's presence bits; with any other visitor
        // bitField0 is left as it was.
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
            // Tags follow (field << 3) | wire type. 8, 16 and 24 are fields 1 to 3 with wire type
            // 0, 34 through 90 are fields 4 to 11 with wire type 2, and field 12 appears as both
            // 96 and 98.
            switch (tag) {
              // Tag 0 breaks out of the switch to set done, which ends the loop.
              case 0:
                break;
              case 8:
                bitField0 |= 1;
                timestampSeconds = input.r();
                continue;
              case 16:
                bitField0 |= 2;
                durationMillis = input.r();
                continue;
              case 24: {
                int rawValue = input.q();
                // Unknown enum numbers are kept as unknown varint fields.
                if (EnumNumbers.stateFromNumber(rawValue) == 0) {
                  // state and bit 4 stay untouched, so f writes no field 3 for this occurrence.
                  k(3, rawValue);
                  continue;
                }
                bitField0 |= 4;
                state = rawValue;
                continue;
              }
              case 34:
                bitField0 |= 8;
                payload = input.h();
                continue;
              case 42: {
                String value = input.t();
                bitField0 |= 16;
                name = value;
                continue;
              }
              case 50: {
                k0_2 map = attributes;
                // When the flag is false, attributes is first replaced by map.c(), so entries are
                // added to that returned map and not to the flagged one.
                if (!map.f) {
                  attributes = map.c();
                }
                // Each tag 50 adds one entry. Key and value types come from MapDefaults: both
                // INT32 with default 0.
                MapDefaults.DEFAULTS.b(attributes, input, extensionRegistry);
                continue;
              }
              case 58: {
                String value = input.t();
                bitField0 |= 32;
                description = value;
                continue;
              }
              case 66: {
                r_2 builder = null;
                // A second header in the input goes to builder.f on a builder taken from the
                // existing header, and header becomes builder.c(). The bit is set only afterwards,
                // so only an earlier occurrence takes this path.
                if ((bitField0 & 64) == 64) {
                  builder = (EventLogBuilder) header.s();
                }
                Record parsed = header = (Record) input.m(Record.defaultInstance.h(), extensionRegistry);
                if (builder != null) {
                  builder.f(parsed);
                  header = (Record) builder.c();
                }
                bitField0 |= 64;
                continue;
              }
              // metadata, trailer and options follow the same pattern, using bits 128, 256 and
              // 512.
              case 74: {
                r_2 builder = null;
                if ((bitField0 & 128) == 128) {
                  builder = (PingEventBuilder) metadata.s();
                }
                PingEvent parsed = metadata = (PingEvent) input.m(PingEvent.defaultInstance.h(), extensionRegistry);
                if (builder != null) {
                  builder.f(parsed);
                  metadata = (PingEvent) builder.c();
                }
                bitField0 |= 128;
                continue;
              }
              case 82: {
                r_2 builder = null;
                if ((bitField0 & 256) == 256) {
                  builder = (ImpReportBuilder) trailer.s();
                }
                ImpReport parsed = trailer = (ImpReport) input.m(ImpReport.defaultInstance.h(), extensionRegistry);
                if (builder != null) {
                  builder.f(parsed);
                  trailer = (ImpReport) builder.c();
                }
                bitField0 |= 256;
                continue;
              }
              case 90: {
                r_2 builder = null;
                if ((bitField0 & 512) == 512) {
                  builder = (OptionsBuilder) options.s();
                }
                Options parsed = options = (Options) input.m(Options.defaultInstance.h(), extensionRegistry);
                if (builder != null) {
                  builder.f(parsed);
                  options = (Options) builder.c();
                }
                bitField0 |= 512;
                continue;
              }
              case 96: {
                d0_2 list = pageIds;
                if (!((c_2) list).f) {
                  pageIds = y_2.n(list);
                }
                d0_2 target = pageIds;
                // Each tag 96 carries one id, which is passed to ids.f with ids.h as the first
                // argument.
                long id = input.r();
                i0_2 ids = (i0_2) target;
                ids.f(ids.h, id);
                continue;
              }
              case 98: {
                // Packed encoding of the page ids.
                int limit = input.e(input.q());
                // The list is replaced only if at least one id follows, so an empty packed run
                // leaves pageIds as it was.
                if (!((c_2) pageIds).f && input.b() > 0) {
                  pageIds = y_2.n(pageIds);
                }
                while (input.b() > 0) {
                  d0_2 target = pageIds;
                  long id = input.r();
                  i0_2 ids = (i0_2) target;
                  ids.f(ids.h, id);
                }
                input.d(limit);
                continue;
              }
              default:
                // Unknown tags go to r. A false result falls out of the switch and ends parsing.
                if (!r(tag, input)) {
                  break;
                }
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
        // After both f flags are cleared, the next parse of tag 50, 96 or 98 first replaces the
        // map or list, as the cases above show.
        attributes.f = false;
        ((c_2) pageIds).f = false;
        return null;
      }
      case 4: {
        return new Session();
      }
      case 5: {
        return new SessionBuilder();
      }
      case 6: {
        break;
      }
      case 7: {
        // Double-checked creation under a lock on Session.class. PARSER is volatile, so the
        // unlocked read sees the finished assignment.
        if (PARSER == null) {
          synchronized (Session.class) {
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
