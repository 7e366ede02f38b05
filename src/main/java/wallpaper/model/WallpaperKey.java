/*
 * Encodes one wallpaper key in the same scheme as WallpaperEntry, but with a single string field.
 * Bit 1 of bitField0 marks id as present. b() caches the size, and f() writes id only when that
 * bit is set. g() handles the same method codes as WallpaperEntry: it returns DEFAULT, merges,
 * parses, creates a new key or Builder, or returns the shared parser.
 */
package wallpaper.model;

import java.io.IOException;

/**
 * Names a stored wallpaper: its id (bit 1, field 1), the wallpaper table's wallpaper_id.
 */
public final class WallpaperKey extends y5.y_2 {
  public static final WallpaperKey DEFAULT;
  public static volatile y5.s_2 parser;
  public int bitField0;
  public String id = "";

  static {
    DEFAULT = new WallpaperKey();
    DEFAULT.j();
  }

  @Override
  public final int b() {
    // A value of -1 in c means the size is not yet computed; any other value is returned as it is.
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((bitField0 & 1) == 1) {
      size += y5.m_2.o(1, id);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField0 & 1) == 1) {
      output.I(1, id);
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
        return DEFAULT;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        WallpaperKey other = (WallpaperKey) arg1;
        // Unlike the key inside WallpaperEntry, id is merged with both sides' presence bits, and
        // the mask joins the other's bits only for y5.w_2.a.
        id = visitor.a((bitField0 & 1) == 1, id, (other.bitField0 & 1) == 1, other.id);
        if (visitor == y5.w_2.a) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.u();
            if (tag == 0) {
              done = true;
            } else if (tag == 10) {
              bitField0 |= 1;
              id = input.t();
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
        return new WallpaperKey();
      case 5:
        return new Builder();
      case 6:
        break;
      case 7:
        // Double-checked locking on the volatile parser creates it once for the class.
        if (parser == null) {
          synchronized (WallpaperKey.class) {
            if (parser == null) {
              parser = new y5.s_2(DEFAULT);
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT;
  }

  /** The builder of WallpaperKey. */
  public static final class Builder extends y5.r_2 {
    public Builder() {
      super(DEFAULT);
    }
  }
}
