/*
 * Holds an entry with an optional text (field 1), an optional timestamp (field 2) and repeated
 * tags (field 3), and converts it to and from wire form; Catalog's parser decodes its entries list
 * into this type. bits records which singular fields were set, and both f and b consult it. g
 * dispatches by index to the default instance, new instances and builders, merging, the parse loop
 * and a lazily built parser.
 */
package app.catalog;

import java.io.IOException;

public final class Entry extends y5.y_2 {
  public Entry() {}
  public String text = "";
  public long timestamp;
  public y5.e0_2 tags = y5.m0_2.h;

  /**
   * 0x1 marks text and 0x2 marks timestamp as present; only the parse case sets them.
   */
  public int bits;

  @Override
  public final void f(
      y5.m_2 output)
                          throws IOException {
    if ((bits & 0x00000001) == 0x00000001) {
      output.I(1, text);
    }
    // Controlled by the bit rather than the value, so a zero timestamp that was read from input is
    // still passed out, while an unset one is not.
    if ((bits & 0x00000002) == 0x00000002) output.M(2, timestamp);
    for (int i = 0; i < tags.size(); i++) {
      output.I(3, (String) tags.get(i));
    }
    b.d(output);
  }

  @Override
  public final int b() {
    int size = c;
    if (size != -1) return size;

    size = 0;
    if ((bits & 0x00000001) == 0x00000001) {
      size += y5.m_2.o(1,
        text);
    }
    if ((bits & 0x00000002) == 0x00000002) {
      size += y5.m_2.m(2,
        timestamp);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < tags.size(); i++) {
        dataSize += y5.m_2.p(
          (String) tags.get(i));
      }
      size += dataSize;
      // One tag byte per element, since 3*8+2 = 26 fits in a single varint byte.
      size += 1 * tags.size();
    }
    size += b.a();
    return c = size;
  }

  public static EntryBuilder newBuilder() {
    return (EntryBuilder) DEFAULT_INSTANCE.s();
  }


  public static final Entry DEFAULT_INSTANCE;

  static {
    Entry defaultInstance = new Entry();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.j();
  }

  // Dispatches the message operations selected by the given index
  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    // Index 0 is rejected by throwing null, which raises a NullPointerException. The rest are
    // shifted down by one, so method 1 returns the default instance and method 8 the parser.
    if (method == 0) {
      throw null;
    }
    switch (method - 1) {
      case 0: {
        return DEFAULT_INSTANCE;
      }
      case 3: {
        ((y5.c_2) this.tags).f = false;
        return null;
      }
      case 4: {
        return new Entry();
      }
      case 5: {
        return new EntryBuilder();
      }
      case 6: {
        return DEFAULT_INSTANCE;
      }
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        Entry other = (Entry) arg1;
        this.text = visitor.a(
            (this.bits & 0x00000001) == 0x00000001, this.text,
            (other.bits & 0x00000001) == 0x00000001, other.text);
        this.timestamp = visitor.j(
            (bits & 0x00000002) == 0x00000002, this.timestamp,
            (other.bits & 0x00000002) == 0x00000002, other.timestamp);
        this.tags = visitor.n(
            this.tags, other.tags);
        // As in Catalog, presence bits are unioned only for the visitor y5.w_2.a.
        if (visitor == y5.w_2.a) {
          this.bits |= other.bits;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        y5.o_2 extensionRegistry = (y5.o_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.u();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                  text = input.t();
                bits |= 0x00000001;
                break;
              // Tag 16 is field 2 as a varint; its presence bit is set and the value is read with
              // r().
              case 16:
                bits |= 0x00000002;
                timestamp = input.r();
                break;
              case 26:
                String s = input.t();
                  if (!((y5.c_2) tags).f) {
                    tags = y5.y_2.m(tags);
                  }
                tags.add(s);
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
            throw new RuntimeException(
                new y5.g0_2(e.getMessage()));
          }
        }
        // Decoded values stay in this instance; the shared default instance is returned.
        return DEFAULT_INSTANCE;
      }
      case 7: {
        if (PARSER != null) {
          return PARSER;
        }
        synchronized (Entry.class) {
          if (PARSER == null) {
            PARSER = new y5.s_2(
                DEFAULT_INSTANCE);
          }
          return PARSER;
        }
      }
    }
    throw new UnsupportedOperationException();
  }

  public static volatile y5.s_2 PARSER;

}
