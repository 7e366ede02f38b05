/*
 * Holds one remote setting as three optional fields: key under bit 1, value under bit 2 and
 * deleted under bit 4. b() caches the summed size of the present fields in c. f() writes the same
 * fields in field order. g merges, parses, creates instances and builders, and builds one shared
 * parser. PingConfig reads its settings and overrides entries through this type's parser.
 */
package app.catalog;

import java.io.IOException;

/**
 * One remote setting: its key (bit 1), its value as text (bit 2), and whether it is deleted
 * (bit 4).
 */
public final class SettingEntry extends y5.y_2 {
  public static final SettingEntry DEFAULT_INSTANCE;
  public static volatile y5.s_2 PARSER;
  /**
   * For example, presenceBits of 3 means key and value are written. deleted is then left out even
   * if it is true.
   */
  public int presenceBits;
  public String key;
  public String value;
  public boolean deleted;

  /**
   * key and value start as "" so that unset strings read as empty text rather than null.
   */
  public SettingEntry() {
    key = "";
    value = "";
  }


  @Override
  public final int b() {
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((presenceBits & 1) == 1) {
      size += y5.m_2.o(1, key);
    }
    if ((presenceBits & 2) == 2) {
      size += y5.m_2.o(2, value);
    }
    if ((presenceBits & 4) == 4) {
      size += y5.m_2.f(3);
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    if ((presenceBits & 1) == 1) {
      out.I(1, key);
    }
    if ((presenceBits & 2) == 2) {
      out.I(2, value);
    }
    if ((presenceBits & 4) == 4) {
      out.v(3, deleted);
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
        SettingEntry other = (SettingEntry) arg1;
        // Each call gets this object's flag and value and the other object's flag and value.
        // Strings use a, and the boolean uses i.
        key = visitor.a((presenceBits & 1) == 1, key, (other.presenceBits & 1) == 1, other.key);
        value = visitor.a((presenceBits & 2) == 2, value, (other.presenceBits & 2) == 2, other.value);
        deleted = visitor.i((presenceBits & 4) == 4, deleted, (other.presenceBits & 4) == 4, other.deleted);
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
            // Tag 10 is 1 << 3 | 2 for key, 18 is 2 << 3 | 2 for value, and 24 is 3 << 3 | 0 for
            // deleted. A repeated tag overwrites the earlier value.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                presenceBits |= 1;
                key = input.t();
                break;
              case 18:
                presenceBits |= 2;
                value = input.t();
                break;
              case 24:
                presenceBits |= 4;
                deleted = input.f();
                break;
              default:
                // A false result from r(tag, input) stops parsing; a true one continues with the
                // next tag.
                if (!r(tag, input)) {
                  done = true;
                }
                break;
            }
          } catch (y5.g0_2 e) {
            // A y5.g0_2 is rethrown inside a RuntimeException. Any other IOException is first
            // turned into a y5.g0_2 carrying its message.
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
        return new SettingEntry();
      case 5:
        return new SettingEntryBuilder();
      case 6:
        break;
      case 7:
        // The second null check inside the lock keeps racing threads from storing two parsers.
        if (PARSER == null) {
          synchronized (SettingEntry.class) {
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
    DEFAULT_INSTANCE = new SettingEntry();
    DEFAULT_INSTANCE.j();
  }
}
