/*
 * Holds one gallery item's twelve fields with a bit mask of which are present, and implements
 * y5.y_2's methods for it. b() totals y5.m_2 results for the present fields and caches the total,
 * and f() passes the present fields to the output. g() dispatches on a method number to return the
 * shared instance, merge another item, read tagged values from input, or create an item, a
 * ResponseHolderBuilder or the shared parser.
 */
package model;

import java.io.IOException;

/**
 * One gallery item as the search returns it: id (bit 1, field 1), title (bit 2, field 2),
 * payload (bit 4, field 3), imageUrl (bit 8, field 4), description (0x10, 5), category (0x20, 6),
 * previewUrl (0x40, 7), author (0x80, 8), introText (0x100, 9), resultText (0x200, 10) and
 * attributionType (0x400, 11, an AttributionType number) and authorUrl (0x800, 12).
 */
public final class ResponseHolder extends y5.y_2 {
  public static final ResponseHolder DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  /**
   * Presence mask in which field n owns bit 1 << (n - 1), so author (field 8) is 128 and authorUrl
   * (field 12) is 2048. b() and f() skip a field whose bit is clear even when its string is not
   * empty.
   */
  public int bitField;
  public String id = "";
  public String title = "";
  public String payload = "";
  public String imageUrl = "";
  public String description = "";
  public String category = "";
  public String previewUrl = "";
  public String author = "";
  public String introText = "";
  public String resultText = "";
  public int attributionType;
  public String authorUrl = "";

  static {
    DEFAULT_INSTANCE = new ResponseHolder();
    DEFAULT_INSTANCE.j();
  }

  /**
   * Only title, payload, introText and resultText have a presence check here. Each tests the bit
   * that g's reading case sets when that field's tag arrives.
   */
  public final boolean hasTitle() {
    return (bitField & 2) == 2;
  }

  public final boolean hasPayload() {
    return (bitField & 4) == 4;
  }

  public final boolean hasIntroText() {
    return (bitField & 0x100) == 0x100;
  }

  public final boolean hasResultText() {
    return (bitField & 0x200) == 0x200;
  }

  @Override
  public final int b() {
    // c is -1 until the first call and then holds the total. Later calls return it as is, and
    // nothing in this class resets c when a merge or read changes fields.
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((bitField & 1) == 1) {
      size += y5.m_2.o(1, id);
    }
    if ((bitField & 2) == 2) {
      size += y5.m_2.o(2, title);
    }
    if ((bitField & 4) == 4) {
      size += y5.m_2.o(3, payload);
    }
    if ((bitField & 8) == 8) {
      size += y5.m_2.o(4, imageUrl);
    }
    if ((bitField & 16) == 16) {
      size += y5.m_2.o(5, description);
    }
    if ((bitField & 32) == 32) {
      size += y5.m_2.o(6, category);
    }
    if ((bitField & 64) == 64) {
      size += y5.m_2.o(7, previewUrl);
    }
    if ((bitField & 128) == 128) {
      size += y5.m_2.o(8, author);
    }
    if ((bitField & 256) == 256) {
      size += y5.m_2.o(9, introText);
    }
    if ((bitField & 512) == 512) {
      size += y5.m_2.o(10, resultText);
    }
    if ((bitField & 1024) == 1024) {
      size += y5.m_2.k(11, attributionType);
    }
    if ((bitField & 2048) == 2048) {
      size += y5.m_2.o(12, authorUrl);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField & 1) == 1) {
      output.I(1, id);
    }
    if ((bitField & 2) == 2) {
      output.I(2, title);
    }
    if ((bitField & 4) == 4) {
      output.I(3, payload);
    }
    if ((bitField & 8) == 8) {
      output.I(4, imageUrl);
    }
    if ((bitField & 16) == 16) {
      output.I(5, description);
    }
    if ((bitField & 32) == 32) {
      output.I(6, category);
    }
    if ((bitField & 64) == 64) {
      output.I(7, previewUrl);
    }
    if ((bitField & 128) == 128) {
      output.I(8, author);
    }
    if ((bitField & 256) == 256) {
      output.I(9, introText);
    }
    if ((bitField & 512) == 512) {
      output.I(10, resultText);
    }
    if ((bitField & 1024) == 1024) {
      output.E(11, attributionType);
    }
    if ((bitField & 2048) == 2048) {
      output.I(12, authorUrl);
    }
    b.d(output);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    // Method 0 throws a NullPointerException, as throw null does. A method below 0 or above 8
    // reaches the default case and throws UnsupportedOperationException.
    if (method == 0) {
      throw null;
    }
    // Cases are method - 1. Method 2 merges, 3 reads, 4 gives null, 5 a new ResponseHolder, 6 a
    // ResponseHolderBuilder and 8 the parser. Methods 1, 3 and 7 return DEFAULT_INSTANCE, even
    // after reading into this.
    switch (method - 1) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        ResponseHolder other = (ResponseHolder) arg1;
        // Each field takes visitor.a's result, given this item's presence flag and value and then
        // other's. For the int field at attributionType, visitor.p takes both values first and
        // then both flags.
        id = visitor.a((bitField & 1) == 1, id, (other.bitField & 1) == 1, other.id);
        title = visitor.a((bitField & 2) == 2, title, (other.bitField & 2) == 2, other.title);
        payload = visitor.a((bitField & 4) == 4, payload, (other.bitField & 4) == 4, other.payload);
        imageUrl = visitor.a((bitField & 8) == 8, imageUrl, (other.bitField & 8) == 8, other.imageUrl);
        description = visitor.a((bitField & 16) == 16, description, (other.bitField & 16) == 16, other.description);
        category = visitor.a((bitField & 32) == 32, category, (other.bitField & 32) == 32, other.category);
        previewUrl = visitor.a((bitField & 64) == 64, previewUrl, (other.bitField & 64) == 64, other.previewUrl);
        author = visitor.a((bitField & 128) == 128, author, (other.bitField & 128) == 128, other.author);
        introText = visitor.a((bitField & 256) == 256, introText, (other.bitField & 256) == 256, other.introText);
        resultText = visitor.a((bitField & 512) == 512, resultText, (other.bitField & 512) == 512, other.resultText);
        attributionType = visitor.p(attributionType, other.attributionType, (bitField & 1024) == 1024, (other.bitField & 1024) == 1024);
        authorUrl = visitor.a((bitField & 2048) == 2048, authorUrl, (other.bitField & 2048) == 2048, other.authorUrl);
        // Other's presence bits are OR-ed in only when visitor is y5.w_2.a. For any other visitor,
        // bitField keeps its own bits.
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
            // A tag is the field number times 8, plus 2 for a string field: 10 is id and 82 is
            // resultText (10 × 8 + 2). Tag 88 is attributionType (11 × 8 + 0), and 0 ends the
            // loop.
            if (tag == 0) {
              done = true;
            } else if (tag == 10) {
              bitField |= 1;
              id = input.t();
            } else if (tag == 18) {
              bitField |= 2;
              title = input.t();
            } else if (tag == 26) {
              bitField |= 4;
              payload = input.t();
            } else if (tag == 34) {
              bitField |= 8;
              imageUrl = input.t();
            } else if (tag == 42) {
              bitField |= 16;
              description = input.t();
            } else if (tag == 50) {
              bitField |= 32;
              category = input.t();
            } else if (tag == 58) {
              bitField |= 64;
              previewUrl = input.t();
            } else if (tag == 66) {
              bitField |= 128;
              author = input.t();
            } else if (tag == 74) {
              bitField |= 256;
              introText = input.t();
            } else if (tag == 82) {
              bitField |= 512;
              resultText = input.t();
            } else if (tag == 88) {
              bitField |= 1024;
              attributionType = input.q();
            } else if (tag == 98) {
              // Unlike the other fields, authorUrl's bit is set only after its string has been
              // read.
              String value = input.t();
              bitField |= 2048;
              authorUrl = value;
            } else if (!r(tag, input)) {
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
        return new ResponseHolder();
      case 5:
        return new ResponseHolderBuilder();
      case 6:
        break;
      case 7:
        // Double-checked locking on the volatile parser field stores one y5.s_2, even if several
        // threads make the first request together.
        if (parser == null) {
          synchronized (ResponseHolder.class) {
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
