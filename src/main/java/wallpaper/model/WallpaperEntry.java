/*
 * Writes and parses one wallpaper row in protocol buffer form. bitField0 records which of the four
 * fields are present. b() computes and caches the encoded size, and f() writes the present fields
 * in field order. g() dispatches on a method code to return the default instance, merge in another
 * entry, parse input, create an instance or builder, or hand out the shared parser. newBuilder()
 * and WallpaperEntryBuilder both start from DEFAULT_INSTANCE, which the static block creates when
 * the class loads.
 */
package wallpaper.model;

import java.io.IOException;

/**
 * A row of the wallpaper table: its row id (bit 1, field 1), the wallpaper's key (bit 2, field 2),
 * the time it was stored (bit 4, field 3) and whether it is a favourite (bit 8, field 4). The
 * table's data column holds the entry itself.
 */
public final class WallpaperEntry extends y5.y_2 {
  public static final WallpaperEntry DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int bitField0;
  public long id;
  public WallpaperKey key;
  public long time;
  public boolean favorite;

  static {
    DEFAULT_INSTANCE = new WallpaperEntry();
    DEFAULT_INSTANCE.j();
  }

  public static WallpaperEntryBuilder newBuilder() {
    return (WallpaperEntryBuilder) DEFAULT_INSTANCE.s();
  }

  /** The entry's bytes, as the data column stores them. */
  public final byte[] getData() {
    return d();
  }

  @Override
  public final int b() {
    // The size is kept in c after the first call; -1 means it is not yet computed, so later calls
    // skip the sums.
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    // b() and f() test the same presence bits, so each field counted here is the one written
    // there; an unset bit adds nothing.
    if ((bitField0 & 1) == 1) {
      size += y5.m_2.m(1, id);
    }
    if ((bitField0 & 2) == 2) {
      // A key whose bit is set but whose value is null is sized here, and written in f(), as
      // WallpaperKey.DEFAULT.
      size += y5.m_2.n(2, key == null ? WallpaperKey.DEFAULT : key);
    }
    if ((bitField0 & 4) == 4) {
      size += y5.m_2.m(3, time);
    }
    if ((bitField0 & 8) == 8) {
      // Only the field number is passed for favorite, so its size is the same whether it is true
      // or false.
      size += y5.m_2.f(4);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField0 & 1) == 1) {
      output.M(1, id);
    }
    if ((bitField0 & 2) == 2) {
      output.G(2, key == null ? WallpaperKey.DEFAULT : key);
    }
    if ((bitField0 & 4) == 4) {
      output.M(3, time);
    }
    if ((bitField0 & 8) == 8) {
      output.v(4, favorite);
    }
    b.d(output);
  }

  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    if (method == 0) {
      throw null;
    }
    switch (method - 1) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        WallpaperEntry other = (WallpaperEntry) arg1;
        // The scalar fields are merged with both sides' presence bits; the key is passed without
        // them.
        id = visitor.j((bitField0 & 1) == 1, id, (other.bitField0 & 1) == 1, other.id);
        key = (WallpaperKey) visitor.h(key, other.key);
        time = visitor.j((bitField0 & 4) == 4, time, (other.bitField0 & 4) == 4, other.time);
        favorite = visitor.i((bitField0 & 8) == 8, favorite, (other.bitField0 & 8) == 8, other.favorite);
        // The presence mask takes the other entry's bits only for the visitor y5.w_2.a.
        if (visitor == y5.w_2.a) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        y5.o_2 registry = (y5.o_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // A tag is the field number times eight plus the wire type: 8 and 24 are fields 1 and
            // 3 as varints, 18 is field 2 length-delimited, 32 is field 4 as a varint, and 0 ends
            // the input.
            int tag = input.u();
            if (tag == 0) {
              done = true;
            } else if (tag == 8) {
              bitField0 |= 1;
              id = input.r();
            } else if (tag == 18) {
              bitField0 |= 2;
              key = (WallpaperKey) input.m(WallpaperKey.DEFAULT.h(), registry);
            } else if (tag == 24) {
              bitField0 |= 4;
              time = input.r();
            } else if (tag == 32) {
              bitField0 |= 8;
              favorite = input.f();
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
        return new WallpaperEntry();
      case 5:
        return new WallpaperEntryBuilder();
      case 6:
        break;
      case 7:
        // Double-checked on the volatile field, so at most one parser is created even when threads
        // race.
        if (parser == null) {
          synchronized (WallpaperEntry.class) {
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
