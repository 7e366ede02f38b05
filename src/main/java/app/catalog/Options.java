/*
 * Holds one event message of seven optional fields and converts it to and from an encoded form.
 * Field n uses presence bit 1 << (n − 1) in bitField, so bit 1 is never set here. b() sums the
 * sizes of the fields whose bits are on and caches the total in c, and f() writes those same
 * fields in field-number order. g(method, ...) dispatches everything else: merging from another
 * Options, parsing, creating instances and builders, and lazily creating one shared parser. The
 * static block builds defaultInstance, and newBuilder() and that parser both start from it.
 */
package app.catalog;

import java.io.IOException;

/**
 * An app event (install click, conversion) that the SDK sends with action "ev", and that the debug
 * log carries in app.model.Session (field 11). Presence bits: 2 packageName, 4 kind, 8 timestamp,
 * 16 elapsedMillis, 32 label, 64 detail, 128 flagged.
 */
public final class Options extends y5.y_2 {
  public static final Options defaultInstance;
  public static volatile y5.s_2 parser;
  /**
   * A field counts as set only while its bit is on. Parsing a field turns its bit on even when the
   * value read equals the default, so an explicit 0 or "" is still sized and written.
   */
  public int bitField;
  public String packageName;
  public int kind;
  public long timestamp;
  public long elapsedMillis;
  public String label;
  public String detail;
  public boolean flagged;

  public Options() {
    packageName = "";
    label = "";
    detail = "";
  }

  public static OptionsBuilder newBuilder() {
    return (OptionsBuilder) defaultInstance.s();
  }

  /**
   * Once c holds anything but -1, later calls return it without looking at the fields. For
   * example, with only bits 4 and 128 on (kind and flagged), the total is just k(3, kind) + f(8) +
   * b.a().
   */
  @Override
  public final int b() {
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField & 2) == 2) {
      size += y5.m_2.o(2, packageName);
    }
    if ((bitField & 4) == 4) {
      size += y5.m_2.k(3, kind);
    }
    if ((bitField & 8) == 8) {
      size += y5.m_2.m(4, timestamp);
    }
    if ((bitField & 16) == 16) {
      size += y5.m_2.m(5, elapsedMillis);
    }
    if ((bitField & 32) == 32) {
      size += y5.m_2.o(6, label);
    }
    if ((bitField & 64) == 64) {
      size += y5.m_2.o(7, detail);
    }
    if ((bitField & 128) == 128) {
      size += y5.m_2.f(8);
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((bitField & 2) == 2) {
      out.I(2, packageName);
    }
    if ((bitField & 4) == 4) {
      out.E(3, kind);
    }
    if ((bitField & 8) == 8) {
      out.M(4, timestamp);
    }
    if ((bitField & 16) == 16) {
      out.M(5, elapsedMillis);
    }
    if ((bitField & 32) == 32) {
      out.I(6, label);
    }
    if ((bitField & 64) == 64) {
      out.I(7, detail);
    }
    if ((bitField & 128) == 128) {
      out.v(8, flagged);
    }
    b.d(out);
  }

  /**
   * method 0 throws, and 1 through 8 map to switch cases 0 through 7 after subtracting 1. Larger
   * values throw UnsupportedOperationException. Methods 3 and 7 (cases 2 and 6) break out and
   * return defaultInstance, so a parse leaves its result in this object rather than in the return
   * value.
   */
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
        Options other = (Options) arg1;
        packageName = visitor.a((bitField & 2) == 2, packageName, (other.bitField & 2) == 2, other.packageName);
        // The int call takes both values first and the two presence flags after. The String, long
        // and boolean calls around it put each flag before its value.
        kind = visitor.p(kind, other.kind, (bitField & 4) == 4, (other.bitField & 4) == 4);
        timestamp = visitor.j((bitField & 8) == 8, timestamp, (other.bitField & 8) == 8, other.timestamp);
        elapsedMillis = visitor.j((bitField & 16) == 16, elapsedMillis, (other.bitField & 16) == 16, other.elapsedMillis);
        label = visitor.a((bitField & 32) == 32, label, (other.bitField & 32) == 32, other.label);
        detail = visitor.a((bitField & 64) == 64, detail, (other.bitField & 64) == 64, other.detail);
        flagged = visitor.i((bitField & 128) == 128, flagged, (other.bitField & 128) == 128, other.flagged);
        if (visitor == y5.w_2.a) {
          bitField |= other.bitField;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        boolean done = false;
        while (!done) {
          try {
            // Each tag is the field number shifted left by three, plus a low type: 18 = 2 << 3 | 2
            // for packageName, 64 = 8 << 3 | 0 for flagged. A tag of 0 ends the loop.
            int tag = input.u();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 18:
                bitField |= 2;
                packageName = input.t();
                break;
              case 24:
                bitField |= 4;
                kind = input.q();
                break;
              case 32:
                bitField |= 8;
                timestamp = input.r();
                break;
              case 40:
                bitField |= 16;
                elapsedMillis = input.r();
                break;
              case 50:
                bitField |= 32;
                label = input.t();
                break;
              case 58:
                bitField |= 64;
                detail = input.t();
                break;
              case 64:
                bitField |= 128;
                flagged = input.f();
                break;
              default:
                // A tag not listed goes to r(tag, input). A false result stops parsing, and a true
                // one goes on to the next tag.
                if (!r(tag, input)) {
                  done = true;
                }
                break;
            }
          } catch (y5.g0_2 e) {
            // Parse failures leave g as unchecked exceptions. A y5.g0_2 is wrapped directly, and
            // any other IOException has its message rewrapped in a new y5.g0_2 first.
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
        return new Options();
      case 5:
        return new OptionsBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (Options.class) {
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

  static {
    defaultInstance = new Options();
    defaultInstance.j();
  }
}
