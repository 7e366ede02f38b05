/*
 * Carries two boolean switches, two lists of SettingEntry messages and a closing boolean, and
 * sizes, writes, merges and parses them in the same pattern as the other messages in this package.
 * Only the three booleans have presence bits. The lists are written entry by entry whenever they
 * are non-empty. Parsing reads each list entry through SettingEntry's own parser with the caller's
 * registry. g with method 4 sets both lists' f flag to false.
 */
package app.catalog;

import java.io.IOException;

/**
 * Settings payload of an Envelope: whether the settings (bit 1) and the overrides (bit 2) are
 * cleared first, the entries written into each, and whether the remote settings changed (bit 4).
 */
public final class PingConfig extends y5.y_2 {
  public static final PingConfig DEFAULT_INSTANCE;
  public static volatile y5.s_2 PARSER;
  /**
   * Bits 1, 2 and 4 belong to fields 1, 2 and 5. The lists take no bits, so bit 4 marks
   * settingsUpdated, not a list.
   */
  public int presenceBits;
  public boolean clearSettings;
  public boolean clearOverrides;
  public y5.e0_2 settings;
  public y5.e0_2 overrides;
  public boolean settingsUpdated;

  /**
   * Both lists start as the same static y5.m0_2.h object in every new PingConfig. Entries reach a
   * list only through the replacement step in parsing.
   */
  public PingConfig() {
    settings = y5.m0_2.h;
    overrides = y5.m0_2.h;
  }


  @Override
  public final int b() {
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((presenceBits & 1) == 1) {
      size += y5.m_2.f(1);
    }
    if ((presenceBits & 2) == 2) {
      size += y5.m_2.f(2);
    }
    // Each entry adds its own n(3, entry) term, and an empty list adds nothing. An object with no
    // bits and no entries therefore sizes to b.a() alone.
    for (int i = 0; i < settings.size(); i++) {
      size += y5.m_2.n(3, (y5.b_2) settings.get(i));
    }
    for (int i = 0; i < overrides.size(); i++) {
      size += y5.m_2.n(4, (y5.b_2) overrides.get(i));
    }
    if ((presenceBits & 4) == 4) {
      size += y5.m_2.f(5);
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((presenceBits & 1) == 1) {
      out.v(1, clearSettings);
    }
    if ((presenceBits & 2) == 2) {
      out.v(2, clearOverrides);
    }
    for (int i = 0; i < settings.size(); i++) {
      out.G(3, (y5.b_2) settings.get(i));
    }
    for (int i = 0; i < overrides.size(); i++) {
      out.G(4, (y5.b_2) overrides.get(i));
    }
    if ((presenceBits & 4) == 4) {
      out.v(5, settingsUpdated);
    }
    b.d(out);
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
        PingConfig other = (PingConfig) arg1;
        clearSettings = visitor.i((presenceBits & 1) == 1, clearSettings, (other.presenceBits & 1) == 1, other.clearSettings);
        clearOverrides = visitor.i((presenceBits & 2) == 2, clearOverrides, (other.presenceBits & 2) == 2, other.clearOverrides);
        // Lists carry no presence flags, so visitor.n alone decides how the two lists combine.
        settings = visitor.n(settings, other.settings);
        overrides = visitor.n(overrides, other.overrides);
        settingsUpdated = visitor.i((presenceBits & 4) == 4, settingsUpdated, (other.presenceBits & 4) == 4, other.settingsUpdated);
        // Presence bits are combined only for the merging visitor.
        if (visitor == y5.w_2.a) {
          presenceBits |= other.presenceBits;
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
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                presenceBits |= 1;
                clearSettings = input.f();
                break;
              case 16:
                presenceBits |= 2;
                clearOverrides = input.f();
                break;
              // Tag 26 is 3 << 3 | 2, and each occurrence appends exactly one entry. Before the
              // add, a list whose f flag is false is replaced by y5.y_2.m(list), and the entry
              // goes into that replacement.
              case 26:
                if (!((y5.c_2) settings).f) {
                  settings = y5.y_2.m(settings);
                }
                settings.add(input.m(SettingEntry.DEFAULT_INSTANCE.h(), registry));
                break;
              // Tag 34 (4 << 3 | 2) follows the same replace-then-append steps for overrides.
              case 34:
                if (!((y5.c_2) overrides).f) {
                  overrides = y5.y_2.m(overrides);
                }
                overrides.add(input.m(SettingEntry.DEFAULT_INSTANCE.h(), registry));
                break;
              // Tag 40 is 5 << 3 | 0; settingsUpdated is the last field in both b() and f().
              case 40:
                presenceBits |= 4;
                settingsUpdated = input.f();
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
            throw new RuntimeException(new y5.g0_2(e.getMessage()));
          }
        }
        break;
      }
      // After this, both f flags are false, so a later parse into the same object replaces each
      // list again before its next add.
      case 3:
        ((y5.c_2) settings).f = false;
        ((y5.c_2) overrides).f = false;
        return null;
      case 4:
        return new PingConfig();
      case 5:
        return new PayloadBuilder();
      case 6:
        break;
      case 7:
        if (PARSER == null) {
          synchronized (PingConfig.class) {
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
    DEFAULT_INSTANCE = new PingConfig();
    DEFAULT_INSTANCE.j();
  }
}
