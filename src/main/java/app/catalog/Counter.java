/*
 * Holds an optional timestamp and count plus a repeated int list, and converts them to and from a
 * tagged binary form. bitField marks which scalars are set: bit 1 is the timestamp and bit 2 is
 * the count. b() and f() test the same bits and handle fields 1, 2 and 3 in that order. b() caches
 * its total in c. g() routes default lookup, merging, parsing, instance and CounterBuilder
 * creation, and a shared parser through one selector argument.
 */
package app.catalog;

import java.io.IOException;

public final class Counter extends y5.y_2 {
  public static final Counter defaultInstance;
  public static volatile y5.s_2 parser;
  public int bitField;
  public int count_;
  public long timestamp_;
  public y5.c0_2 items_ = y5.z_2.i;

  static {
    defaultInstance = new Counter();
    defaultInstance.j();
  }

  public static CounterBuilder newBuilder() {
    return (CounterBuilder) defaultInstance.s();
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size;
    if ((bitField & 1) == 1) {
      size = y5.m_2.m(1, timestamp_);
    } else {
      size = 0;
    }
    if ((bitField & 2) == 2) {
      size += y5.m_2.k(2, count_);
    }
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
      output.M(1, timestamp_);
    }
    if ((bitField & 2) == 2) {
      output.E(2, count_);
    }
    for (int index = 0; index < items_.size(); index++) {
      output.E(3, ((y5.z_2) items_).i(index));
    }
    b.d(output);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    if (method == 0) {
      throw null;
    }
    // The case is the selector minus one, so selector 3 parses and selector 8 yields the parser.
    // Cases 2 and 6 break out and return defaultInstance.
    switch (method - 1) {
      case 0:
        return defaultInstance;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        Counter counter = (Counter) arg1;
        timestamp_ = visitor.j((bitField & 1) == 1, timestamp_, (counter.bitField & 1) == 1, counter.timestamp_);
        count_ = visitor.p(count_, counter.count_, (bitField & 2) == 2, (counter.bitField & 2) == 2);
        items_ = visitor.c(items_, counter.items_);
        // Presence bits are ORed in only for the y5.w_2.a visitor. Any other visitor still sets
        // the values but leaves bitField as it was.
        if (visitor == y5.w_2.a) {
          bitField |= counter.bitField;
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
              // Each tag is the field number times eight plus a wire type: 8 is field 1, 16 is
              // field 2, and 24 is a single field-3 element. Tag 0, or a tag that r() declines,
              // ends the loop.
              if (tag == 8) {
                bitField |= 1;
                timestamp_ = input.r();
                continue;
              }
              if (tag == 16) {
                bitField |= 2;
                count_ = input.q();
                continue;
              }
              if (tag == 24) {
                // items_ starts as the shared y5.z_2.i. While its f flag is clear, it is first
                // swapped for l(items_), so the append lands in that replacement.
                if (!((y5.c_2) items_).f) {
                  items_ = y5.y_2.l(items_);
                }
                y5.c0_2 list = items_;
                ((y5.z_2) list).f(input.q());
                continue;
              }
              // packed encoding of the repeated field
              if (tag == 26) {
                int oldLimit = input.e(input.q());
                // A zero-length packed run appends nothing and leaves items_ unreplaced. The saved
                // limit is restored either way.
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
            done = true;
          } catch (y5.g0_2 e) {
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new y5.g0_2(e.getMessage()));
          }
        }
        break;
      }
      case 3:
        ((y5.c_2) items_).f = false;
        return null;
      case 4:
        return new Counter();
      case 5:
        return new CounterBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (Counter.class) {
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
