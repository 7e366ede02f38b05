/*
 * Carries one server alert in tagged wire form, with bitField0 recording which of the twelve
 * fields were set. The has methods each test one presence bit, while isConfirm returns the stored
 * flag whether or not it was set. b sizes every set field plus the kept unknown fields and caches
 * the sum, and f writes the same fields in field order, so the bytes match that size. g merges
 * another alert field by field, parses input into this instance, and creates instances, builders
 * or the shared parser.
 */
package app.catalog;

import java.io.IOException;

/**
 * An app alert that the SDK's server sends in the "app_alert" setting (Base64 of this message):
 * its id (field 1), its text (2), the texts of its OK and Cancel buttons (3, 4), the address its
 * click leads to or, for a web alert, its page (5), whether it asks to confirm (6), the condition
 * that keeps it from being discarded for good (7) unless a forced discard is allowed (8), the
 * seconds to wait after the last discarded alert (9), whether it shows on the launcher activity
 * only (10), how it shows (11: 0 dialog, 1 slider, 4 web page) and the slider's colour theme (12).
 * Bits 1 to 0x800 of bitField0 mark fields 1 to 12 as set.
 */
public final class AppAlert extends y5.y_2 {
  public static final AppAlert DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int bitField0;
  public int id;
  /**
   * Text fields start as empty strings, so reading an unset text field gives "" rather than null.
   */
  public String message = "";
  public String okText = "";
  public String cancelText = "";
  public String url = "";
  public boolean confirm;
  public String condition = "";
  public boolean allowForcedDiscard;
  public int delaySeconds;
  public boolean requiresLauncher;
  public int placement;
  public int theme;

  static {
    // Built once when the class loads; newBuilder and the parser both start from it.
    DEFAULT_INSTANCE = new AppAlert();
    DEFAULT_INSTANCE.j();
  }

  public static AppAlertBuilder newBuilder() {
    return (AppAlertBuilder) DEFAULT_INSTANCE.s();
  }

  /**
   * Returns false both when field 6 was sent as false and when it was absent; bit 0x20 of
   * bitField0 tells these two cases apart.
   */
  public final boolean isConfirm() {
    return confirm;
  }

  public final boolean hasCondition() {
    // Bit 0x40 is field 7, so this is true even when the condition was sent as an empty string.
    return (bitField0 & 0x40) == 0x40;
  }

  public final boolean hasDelay() {
    // Bit 0x100 is field 9, so a delay sent as 0 still counts as present.
    return (bitField0 & 0x100) == 0x100;
  }

  /** An alert with an address does something when clicked (AppAlertUtil.handleUrlClick). */
  public final boolean hasClickAction() {
    return (bitField0 & 0x10) == 0x10;
  }

  @Override
  public final int b() {
    // The cached size is reused unless it is -1, so fields changed after the first call are not
    // counted again here.
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int total = 0;
    if ((bitField0 & 0x1) == 0x1) {
      total += y5.m_2.k(1, id);
    }
    if ((bitField0 & 0x2) == 0x2) {
      total += y5.m_2.o(2, message);
    }
    if ((bitField0 & 0x4) == 0x4) {
      total += y5.m_2.o(3, okText);
    }
    if ((bitField0 & 0x8) == 0x8) {
      total += y5.m_2.o(4, cancelText);
    }
    if ((bitField0 & 0x10) == 0x10) {
      total += y5.m_2.o(5, url);
    }
    if ((bitField0 & 0x20) == 0x20) {
      // Booleans are sized from the field number alone, with no value passed, so a set flag adds
      // the same amount whether it is true or false.
      total += y5.m_2.f(6);
    }
    if ((bitField0 & 0x40) == 0x40) {
      total += y5.m_2.o(7, condition);
    }
    if ((bitField0 & 0x80) == 0x80) {
      total += y5.m_2.f(8);
    }
    if ((bitField0 & 0x100) == 0x100) {
      total += y5.m_2.k(9, delaySeconds);
    }
    if ((bitField0 & 0x200) == 0x200) {
      total += y5.m_2.f(10);
    }
    if ((bitField0 & 0x400) == 0x400) {
      total += y5.m_2.k(11, placement);
    }
    if ((bitField0 & 0x800) == 0x800) {
      total += y5.m_2.k(12, theme);
    }
    return this.c = total + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField0 & 0x1) == 0x1) {
      output.E(1, id);
    }
    if ((bitField0 & 0x2) == 0x2) {
      output.I(2, message);
    }
    if ((bitField0 & 0x4) == 0x4) {
      output.I(3, okText);
    }
    if ((bitField0 & 0x8) == 0x8) {
      output.I(4, cancelText);
    }
    if ((bitField0 & 0x10) == 0x10) {
      output.I(5, url);
    }
    // Presence decides what is written, not the value: a flag whose bit is set goes out even when
    // it is false.
    if ((bitField0 & 0x20) == 0x20) {
      output.v(6, confirm);
    }
    if ((bitField0 & 0x40) == 0x40) {
      output.I(7, condition);
    }
    if ((bitField0 & 0x80) == 0x80) {
      output.v(8, allowForcedDiscard);
    }
    if ((bitField0 & 0x100) == 0x100) {
      output.E(9, delaySeconds);
    }
    if ((bitField0 & 0x200) == 0x200) {
      output.v(10, requiresLauncher);
    }
    if ((bitField0 & 0x400) == 0x400) {
      output.E(11, placement);
    }
    if ((bitField0 & 0x800) == 0x800) {
      output.E(12, theme);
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
        return DEFAULT_INSTANCE;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        AppAlert other = (AppAlert) arg1;
        // Integer fields pass their values before the presence bits, while text and boolean fields
        // pass each presence bit before its value; keep that order when adding a field.
        id = visitor.p(id, other.id, (bitField0 & 0x1) == 0x1, (other.bitField0 & 0x1) == 0x1);
        message = visitor.a((bitField0 & 0x2) == 0x2, message, (other.bitField0 & 0x2) == 0x2, other.message);
        okText = visitor.a((bitField0 & 0x4) == 0x4, okText, (other.bitField0 & 0x4) == 0x4, other.okText);
        cancelText = visitor.a((bitField0 & 0x8) == 0x8, cancelText, (other.bitField0 & 0x8) == 0x8, other.cancelText);
        url = visitor.a((bitField0 & 0x10) == 0x10, url, (other.bitField0 & 0x10) == 0x10, other.url);
        confirm = visitor.i((bitField0 & 0x20) == 0x20, confirm, (other.bitField0 & 0x20) == 0x20, other.confirm);
        condition = visitor.a((bitField0 & 0x40) == 0x40, condition, (other.bitField0 & 0x40) == 0x40, other.condition);
        allowForcedDiscard = visitor.i((bitField0 & 0x80) == 0x80, allowForcedDiscard, (other.bitField0 & 0x80) == 0x80, other.allowForcedDiscard);
        delaySeconds = visitor.p(delaySeconds, other.delaySeconds, (bitField0 & 0x100) == 0x100, (other.bitField0 & 0x100) == 0x100);
        requiresLauncher = visitor.i((bitField0 & 0x200) == 0x200, requiresLauncher, (other.bitField0 & 0x200) == 0x200, other.requiresLauncher);
        placement = visitor.p(placement, other.placement, (bitField0 & 0x400) == 0x400, (other.bitField0 & 0x400) == 0x400);
        theme = visitor.p(theme, other.theme, (bitField0 & 0x800) == 0x800, (other.bitField0 & 0x800) == 0x800);
        if (visitor == y5.w_2.a) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        boolean done = false;
        // Parsing fills this instance in place; a field seen twice keeps its last value, and its
        // bit stays set.
        while (!done) {
          try {
            int tag = input.u();
            switch (tag) {
              // Each tag is the field number times 8 plus the wire type: 8 is field 1 as an
              // integer, 18 = 2 × 8 + 2 is the text of field 2, and 96 is field 12.
              case 8:
                bitField0 |= 0x1;
                id = input.q();
                break;
              case 18:
                bitField0 |= 0x2;
                message = input.t();
                break;
              case 26:
                bitField0 |= 0x4;
                okText = input.t();
                break;
              case 34:
                bitField0 |= 0x8;
                cancelText = input.t();
                break;
              case 42:
                bitField0 |= 0x10;
                url = input.t();
                break;
              case 48:
                bitField0 |= 0x20;
                confirm = input.f();
                break;
              case 58:
                bitField0 |= 0x40;
                condition = input.t();
                break;
              case 64:
                bitField0 |= 0x80;
                allowForcedDiscard = input.f();
                break;
              case 72:
                bitField0 |= 0x100;
                delaySeconds = input.q();
                break;
              case 80:
                bitField0 |= 0x200;
                requiresLauncher = input.f();
                break;
              case 88:
                bitField0 |= 0x400;
                placement = input.q();
                break;
              case 96:
                bitField0 |= 0x800;
                theme = input.q();
                break;
              default:
                // Every other field is kept as an unknown field; tag 0 or a false result from r
                // ends it.
                if (tag == 0 || !r(tag, input)) {
                  done = true;
                }
            }
          } catch (y5.g0_2 e) {
            // Read errors leave as unchecked exceptions; an IOException is first wrapped in
            // y5.g0_2 carrying its message.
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
        return new AppAlert();
      case 5:
        return new AppAlertBuilder();
      case 6:
        break;
      case 7:
        // Double-checked creation on the volatile field: one parser is built under the lock, and
        // later calls skip the lock.
        if (parser == null) {
          synchronized (AppAlert.class) {
            if (parser == null) {
              parser = new y5.s_2(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
    // Parsing and case 6 fall through to here and return the default instance, not this.
    return DEFAULT_INSTANCE;
  }
}
