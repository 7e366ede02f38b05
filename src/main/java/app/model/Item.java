/*
 * Item holds six optional fields, each paired with one bit of bitField0 that records whether it
 * was set. b() adds up an amount for every field whose bit is set and caches the total in c. f
 * writes the same fields, in the same field-number order, under the same bit tests, so the two
 * methods must change together. The parse branch of g sets the bits as tags arrive. g is one entry
 * point chosen by an operation code; it also hands out the shared default instance, new instances
 * and builders, and a PARSER that is created on first use.
 */
package app.model;

import java.io.IOException;

import app.enums.EnumNumbers;

import y5.g0_2;
import y5.h_2;
import y5.i_2;
import y5.m_2;
import y5.o_2;
import y5.s_2;
import y5.w_2;
import y5.x_2;
import y5.y_2;

public final  class Item extends y_2 {
  /**
   * Created on first request by operation code 8 of g, under a lock on Item.class. It is volatile
   * so that the unlocked first check sees a fully assigned value.
   */
  public static volatile s_2 PARSER;

  public static final Item DEFAULT_INSTANCE = new Item();

  /**
   * Presence bits: 1 createdAt, 2 label, 4 count, 8 data, 16 kind, 32 priority. A field whose bit
   * is clear is skipped by b and f.
   */
  public int bitField0;
  
  public long createdAt;
  
  public int count;
  
  public int priority;
  
  public String label = "";
  
  public h_2 data = h_2.g;
  
  /**
   * Starts at 1. Parsing stores only numbers for which EnumNumbers.kindFromNumber gives a non-zero
   * result.
   */
  public int kind = 1;

  static {
    DEFAULT_INSTANCE.j();
  }
  
  
  public static ItemBuilder newBuilder() {
    return (ItemBuilder) DEFAULT_INSTANCE.s();
  }
  @Override
  public final int b() {
    // -1 means the total is not computed yet; any other cached value is returned as is.
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 1) == 1)) {
      size += m_2
        .m(1, createdAt);
    }
    if (((bitField0 & 2) == 2)) {
      size += m_2
        .o(2, label);
    }
    if (((bitField0 & 4) == 4)) {
      size += m_2
        .k(3, count);
    }
    if (((bitField0 & 8) == 8)) {
      size += m_2
        .g(4, data);
    }
    if (((bitField0 & 16) == 16)) {
      size += m_2
        .h(5, kind);
    }
    if (((bitField0 & 32) == 32)) {
      size += m_2
        .k(6, priority);
    }
    size += b.a();
    return c = size;
  }
  @Override
    public final void f(m_2 output)
                      throws IOException {

    if (((bitField0 & 1) == 1)) {
      output.M(1, createdAt);
    }
    if (((bitField0 & 2) == 2)) {
      output.I(2, label);
    }
    if (((bitField0 & 4) == 4)) {
      output.E(3, count);
    }
    if (((bitField0 & 8) == 8)) {
      output.x(4, data);
    }
    if (((bitField0 & 16) == 16)) {
      output.E(5, kind);
    }
    if (((bitField0 & 32) == 32)) {
      output.E(6, priority);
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
    // Operation codes are shifted by one. Code 1 returns the default instance, 2 merges another
    // Item, 3 parses, 4 returns null, 5 creates an Item and 6 a builder. Code 7 breaks out and
    // returns the default instance, 8 returns PARSER, and any other code throws.
    switch (method - 1) {
      case 0: {
        return DEFAULT_INSTANCE;
      }
      case 1: {
        x_2 visitor = (x_2) arg0;
        Item other = (Item) arg1;
        createdAt = visitor.j((bitField0 & 1) == 1, createdAt, (other.bitField0 & 1) == 1, other.createdAt);
        label = visitor.a((bitField0 & 2) == 2, label, (other.bitField0 & 2) == 2, other.label);
        count = visitor.p(count, other.count, (bitField0 & 4) == 4, (other.bitField0 & 4) == 4);
        data = visitor.e((bitField0 & 8) == 8, data, (other.bitField0 & 8) == 8, other.data);
        kind = visitor.p(kind, other.kind, (bitField0 & 16) == 16, (other.bitField0 & 16) == 16);
        priority = visitor.p(priority, other.priority, (bitField0 & 32) == 32, (other.bitField0 & 32) == 32);
        // Presence bits from other are OR-ed in only for the visitor w_2.a; any other visitor
        // leaves bitField0 unchanged.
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
            // Each tag is (field number << 3) | wire type, for example 8 = (1 << 3) | 0 and 18 =
            // (2 << 3) | 2. Tag 0 ends the loop, and an unmatched tag also ends it when r returns
            // false.
            int tag = input.u();
            if (tag != 0) {
              if (tag == 8) {
                bitField0 |= 1;
                createdAt = input.r();
                continue;
              }
              if (tag == 18) {
                String value = input.t();
                bitField0 |= 2;
                label = value;
                continue;
              }
              if (tag == 24) {
                bitField0 |= 4;
                count = input.q();
                continue;
              }
              if (tag == 34) {
                bitField0 |= 8;
                data = input.h();
                continue;
              }
              if (tag == 40) {
                int rawValue = input.q();
                // Unknown enum numbers are kept as unknown varint fields.
                if (EnumNumbers.kindFromNumber(rawValue) == 0) {
                  // Bit 16 stays clear here, so kind keeps its earlier value and f does not write
                  // it.
                  k(5, rawValue);
                  continue;
                }
                bitField0 |= 16;
                kind = rawValue;
                continue;
              }
              if (tag == 48) {
                bitField0 |= 32;
                priority = input.q();
                continue;
              }
              if (r(tag, input)) {
                continue;
              }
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
        return null;
      }
      case 4: {
        return new Item();
      }
      case 5: {
        return new ItemBuilder();
      }
      case 6: {
        break;
      }
      case 7: {
        if (PARSER == null) {
          synchronized (Item.class) {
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
