package app.proto;

import java.io.IOException;

/**
 * What the card editor is started with: the wallpaper (bit 1, field 1), an intro text (bit 2,
 * field 2) and a result text (bit 4, field 3).
 */
public final class ParamsHolder extends y5.y_2 {
  public static final ParamsHolder DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int bitField;
  public WallpaperInfo wallpaper;
  public String introText = "";
  public String resultText = "";

  static {
    DEFAULT_INSTANCE = new ParamsHolder();
    DEFAULT_INSTANCE.j();
  }

  public static y5.r_2 newBuilder() {
    return (y5.r_2) DEFAULT_INSTANCE.s();
  }

  public final WallpaperInfo getWallpaper() {
    return wallpaper == null ? WallpaperInfo.DEFAULT_INSTANCE : wallpaper;
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((bitField & 1) == 1) {
      size += y5.m_2.n(1, wallpaper == null ? WallpaperInfo.DEFAULT_INSTANCE : wallpaper);
    }
    if ((bitField & 2) == 2) {
      size += y5.m_2.o(2, introText);
    }
    if ((bitField & 4) == 4) {
      size += y5.m_2.o(3, resultText);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField & 1) == 1) {
      output.G(1, wallpaper == null ? WallpaperInfo.DEFAULT_INSTANCE : wallpaper);
    }
    if ((bitField & 2) == 2) {
      output.I(2, introText);
    }
    if ((bitField & 4) == 4) {
      output.I(3, resultText);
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
        ParamsHolder other = (ParamsHolder) arg1;
        wallpaper = (WallpaperInfo) visitor.h(wallpaper, other.wallpaper);
        introText = visitor.a((bitField & 2) == 2, introText, (other.bitField & 2) == 2, other.introText);
        resultText = visitor.a((bitField & 4) == 4, resultText, (other.bitField & 4) == 4, other.resultText);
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
            if (tag == 0) {
              done = true;
            } else if (tag == 10) {
              bitField |= 1;
              wallpaper = (WallpaperInfo) input.m(WallpaperInfo.DEFAULT_INSTANCE.h(), registry);
            } else if (tag == 18) {
              bitField |= 2;
              introText = input.t();
            } else if (tag == 26) {
              bitField |= 4;
              resultText = input.t();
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
        return new ParamsHolder();
      case 5:
        return new Builder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (ParamsHolder.class) {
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

  /** The builder of ParamsHolder. */
  public static final class Builder extends y5.r_2 {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
