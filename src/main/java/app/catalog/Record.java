/*
 * Carries seven optional scalars (two strings, two longs, three ints) and a repeated int list as
 * fields 1 to 8, and converts them to and from a tagged binary form. Each scalar owns one bitField
 * bit in field-number order, from 1 for name_ up to 0x40 for flags_. The list has no bit and is
 * sized and written whenever it is non-empty. b() and f() visit fields in number order, not
 * declaration order. g() dispatches merge, parse, instance and parser requests on a selector.
 */
package app.catalog;

import java.io.IOException;

public final class Record extends y5.y_2 {
  public static final Record defaultInstance;
  public static volatile y5.s_2 parser;
  /**
   * Bits: 1 name, 2 code, 4 timestamp, 8 level, 0x10 label, 0x20 duration, 0x40 flags.
   */
  public int bitField;
  public long duration_;
  public int flags_;
  public int code_;
  public int level_;
  public long timestamp_;
  public String name_ = "";
  public String label_ = "";
  public y5.c0_2 items_ = y5.z_2.i;

  static {
    defaultInstance = new Record();
    defaultInstance.j();
  }

  public static RecordBuilder newBuilder() {
    return (RecordBuilder) defaultInstance.s();
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size;
    if ((bitField & 1) == 1) {
      size = y5.m_2.o(1, name_);
    } else {
      size = 0;
    }
    if ((bitField & 2) == 2) {
      size += y5.m_2.k(2, code_);
    }
    if ((bitField & 4) == 4) {
      size += y5.m_2.m(3, timestamp_);
    }
    if ((bitField & 8) == 8) {
      size += y5.m_2.k(4, level_);
    }
    if ((bitField & 0x10) == 16) {
      size += y5.m_2.o(5, label_);
    }
    if ((bitField & 0x20) == 32) {
      size += y5.m_2.m(6, duration_);
    }
    if ((bitField & 0x40) == 64) {
      size += y5.m_2.k(7, flags_);
    }
    // For example, items_ holding three values adds 3 to the total for their tags, plus whatever
    // l() gives each value, on top of the scalar sizes.
    int itemsSize = 0;
    for (int index = 0; index < items_.size(); index++) {
      itemsSize += y5.m_2.l(((y5.z_2) items_).i(index));
    }
    // each repeated element carries a one-byte tag
    int total = items_.size() + (size + itemsSize);
    return this.c = b.a() + total;
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField & 1) == 1) {
      output.I(1, name_);
    }
    if ((bitField & 2) == 2) {
      output.E(2, code_);
    }
    if ((bitField & 4) == 4) {
      output.M(3, timestamp_);
    }
    if ((bitField & 8) == 8) {
      output.E(4, level_);
    }
    if ((bitField & 0x10) == 16) {
      output.I(5, label_);
    }
    if ((bitField & 0x20) == 32) {
      output.M(6, duration_);
    }
    if ((bitField & 0x40) == 64) {
      output.E(7, flags_);
    }
    for (int index = 0; index < items_.size(); index++) {
      output.E(8, ((y5.z_2) items_).i(index));
    }
    b.d(output);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    if (method == 0) {
      throw null;
    }
    // The selector minus one picks the case. Parsing (case 2) and case 6 break out and return
    // defaultInstance, not this.
    switch (method - 1) {
      case 0:
        return defaultInstance;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        Record other = (Record) arg1;
        name_ = visitor.a((bitField & 1) == 1, name_, (other.bitField & 1) == 1, other.name_);
        code_ = visitor.p(code_, other.code_, (bitField & 2) == 2, (other.bitField & 2) == 2);
        timestamp_ = visitor.j((bitField & 4) == 4, timestamp_, (other.bitField & 4) == 4, other.timestamp_);
        level_ = visitor.p(level_, other.level_, (bitField & 8) == 8, (other.bitField & 8) == 8);
        label_ = visitor.a((bitField & 0x10) == 16, label_, (other.bitField & 0x10) == 16, other.label_);
        duration_ = visitor.j((bitField & 0x20) == 32, duration_, (other.bitField & 0x20) == 32, other.duration_);
        flags_ = visitor.p(flags_, other.flags_, (bitField & 0x40) == 64, (other.bitField & 0x40) == 64);
        items_ = visitor.c(items_, other.items_);
        // For visitors other than y5.w_2.a the values merge, but bitField keeps only its own bits.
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
            if (tag != 0) {
              // Each tag is the field number × 8 plus a wire type. 10 and 42 are length-prefixed
              // strings for fields 1 and 5. 16 through 56 are fields 2 to 7, each read singly. 64
              // is one field-8 element.
              if (tag == 10) {
                String value = input.t();
                bitField |= 1;
                name_ = value;
                continue;
              }
              if (tag == 16) {
                bitField |= 2;
                code_ = input.q();
                continue;
              }
              if (tag == 24) {
                bitField |= 4;
                timestamp_ = input.r();
                continue;
              }
              if (tag == 32) {
                bitField |= 8;
                level_ = input.q();
                continue;
              }
              if (tag == 42) {
                String value = input.t();
                bitField |= 0x10;
                label_ = value;
                continue;
              }
              if (tag == 48) {
                bitField |= 0x20;
                duration_ = input.r();
                continue;
              }
              if (tag == 56) {
                bitField |= 0x40;
                flags_ = input.q();
                continue;
              }
              if (tag == 64) {
                // items_ begins as the shared y5.z_2.i, so it is swapped for l(items_) whenever
                // its f flag is clear, before anything is appended.
                if (!((y5.c_2) items_).f) {
                  items_ = y5.y_2.l(items_);
                }
                y5.c0_2 list = items_;
                ((y5.z_2) list).f(input.q());
                continue;
              }
              // packed encoding of the repeated field
              if (tag == 66) {
                // Tag 66 (8 × 8 + 2) is a length-prefixed run. The value e returns is kept and
                // handed back to d once b() reaches zero. An empty run never replaces items_.
                int oldLimit = input.e(input.q());
                if (!((y5.c_2) items_).f && input.b() > 0) {
                  items_ = y5.y_2.l(items_);
                }
                while (input.b() > 0) {
                  y5.c0_2 list = items_;
                  ((y5.z_2) list).f(input.q());
                }
                input.d(oldLimit);
                continue;
              }
              if (r(tag, input)) {
                continue;
              }
            }
            // A zero tag, or one that r() returns false for, ends parsing.
            done = true;
          } catch (y5.g0_2 e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            // Both failure kinds surface as a RuntimeException wrapping a y5.g0_2. An
            // IOException's message is carried into the new g0_2.
            throw new RuntimeException(new y5.g0_2(e.getMessage()));
          }
        }
        break;
      }
      case 3:
        ((y5.c_2) items_).f = false;
        return null;
      case 4:
        return new Record();
      case 5:
        return new RecordBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (Record.class) {
            if (parser == null) {
              parser = new y5.s_2(defaultInstance);
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
    return defaultInstance;
  }
}
