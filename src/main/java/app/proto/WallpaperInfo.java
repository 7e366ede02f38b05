package app.proto;

import java.io.IOException;

/**
 * The wallpaper a card starts from: id (bit 1, field 1), title (2, 2), description (4, 3), category
 * (8, 4), local (0x10, 5), edited (0x20, 6), previewUrl (0x40, 7), imageUrl (0x80, 8), author
 * (0x100, 9), sourceId (0x200, 10) and attributionType (0x400, 11, an AttributionType number).
 */
public final class WallpaperInfo extends y5.y_2 {
  public static final WallpaperInfo DEFAULT_INSTANCE;
  public static volatile y5.s_2 parser;
  public int bitField;
  public String id = "";
  public String title = "";
  public String description = "";
  public String category = "";
  public boolean local;
  public boolean edited;
  public String previewUrl = "";
  public String imageUrl = "";
  public String author = "";
  public String sourceId = "";
  public int attributionType;

  static {
    DEFAULT_INSTANCE = new WallpaperInfo();
    DEFAULT_INSTANCE.j();
  }

  public static y5.r_2 newBuilder() {
    return (y5.r_2) DEFAULT_INSTANCE.s();
  }


  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int size = 0;
    if ((bitField & 1) == 1) {
      size += y5.m_2.o(1, id);
    }
    if ((bitField & 2) == 2) {
      size += y5.m_2.o(2, title);
    }
    if ((bitField & 4) == 4) {
      size += y5.m_2.o(3, description);
    }
    if ((bitField & 8) == 8) {
      size += y5.m_2.o(4, category);
    }
    if ((bitField & 16) == 16) {
      size += y5.m_2.f(5);
    }
    if ((bitField & 32) == 32) {
      size += y5.m_2.f(6);
    }
    if ((bitField & 64) == 64) {
      size += y5.m_2.o(7, previewUrl);
    }
    if ((bitField & 128) == 128) {
      size += y5.m_2.o(8, imageUrl);
    }
    if ((bitField & 256) == 256) {
      size += y5.m_2.o(9, author);
    }
    if ((bitField & 512) == 512) {
      size += y5.m_2.o(10, sourceId);
    }
    if ((bitField & 1024) == 1024) {
      size += y5.m_2.k(11, attributionType);
    }
    return this.c = size + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((bitField & 1) == 1) {
      output.I(1, id);
    }
    if ((bitField & 2) == 2) {
      output.I(2, title);
    }
    if ((bitField & 4) == 4) {
      output.I(3, description);
    }
    if ((bitField & 8) == 8) {
      output.I(4, category);
    }
    if ((bitField & 16) == 16) {
      output.v(5, local);
    }
    if ((bitField & 32) == 32) {
      output.v(6, edited);
    }
    if ((bitField & 64) == 64) {
      output.I(7, previewUrl);
    }
    if ((bitField & 128) == 128) {
      output.I(8, imageUrl);
    }
    if ((bitField & 256) == 256) {
      output.I(9, author);
    }
    if ((bitField & 512) == 512) {
      output.I(10, sourceId);
    }
    if ((bitField & 1024) == 1024) {
      output.E(11, attributionType);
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
        WallpaperInfo other = (WallpaperInfo) arg1;
        id = visitor.a((bitField & 1) == 1, id, (other.bitField & 1) == 1, other.id);
        title = visitor.a((bitField & 2) == 2, title, (other.bitField & 2) == 2, other.title);
        description = visitor.a((bitField & 4) == 4, description, (other.bitField & 4) == 4, other.description);
        category = visitor.a((bitField & 8) == 8, category, (other.bitField & 8) == 8, other.category);
        local = visitor.i((bitField & 16) == 16, local, (other.bitField & 16) == 16, other.local);
        edited = visitor.i((bitField & 32) == 32, edited, (other.bitField & 32) == 32, other.edited);
        previewUrl = visitor.a((bitField & 64) == 64, previewUrl, (other.bitField & 64) == 64, other.previewUrl);
        imageUrl = visitor.a((bitField & 128) == 128, imageUrl, (other.bitField & 128) == 128, other.imageUrl);
        author = visitor.a((bitField & 256) == 256, author, (other.bitField & 256) == 256, other.author);
        sourceId = visitor.a((bitField & 512) == 512, sourceId, (other.bitField & 512) == 512, other.sourceId);
        attributionType = visitor.p(attributionType, other.attributionType, (bitField & 1024) == 1024, (other.bitField & 1024) == 1024);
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
              id = input.t();
            } else if (tag == 18) {
              bitField |= 2;
              title = input.t();
            } else if (tag == 26) {
              bitField |= 4;
              description = input.t();
            } else if (tag == 34) {
              bitField |= 8;
              category = input.t();
            } else if (tag == 40) {
              bitField |= 16;
              local = input.f();
            } else if (tag == 48) {
              bitField |= 32;
              edited = input.f();
            } else if (tag == 58) {
              bitField |= 64;
              previewUrl = input.t();
            } else if (tag == 66) {
              bitField |= 128;
              imageUrl = input.t();
            } else if (tag == 74) {
              bitField |= 256;
              author = input.t();
            } else if (tag == 82) {
              bitField |= 512;
              sourceId = input.t();
            } else if (tag == 88) {
              bitField |= 1024;
              attributionType = input.q();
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
        return new WallpaperInfo();
      case 5:
        return new Builder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (WallpaperInfo.class) {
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

  /** The builder of WallpaperInfo. */
  public static final class Builder extends y5.r_2 {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
