/*
 * Holds a config request's client info, ad unit and token with a presence mask, and implements
 * y5.y_2's methods for it. b() totals and caches y5.m_2 results for the present fields, and f()
 * passes them to the output in field order. g() dispatches on a method number to merge, read
 * tagged values, or create instances, builders and the parser. newBuilder casts
 * DEFAULT_INSTANCE.s() to a ConfigRequestBuilder.
 */
package proto;

import java.io.IOException;

/**
 * Asks the mediation server for the config of an ad unit: the client info (bit 1), the ad unit
 * (bit 2) and the token of the config held so far (bit 4).
 */
public final class ConfigRequest extends y5.y_2 {
  public static final ConfigRequest DEFAULT_INSTANCE;
  public static volatile y5.s_2 PARSER;
  /**
   * Bits 1, 2 and 4 mark info, adUnit and configToken as present. A message field may still be
   * null while its bit is set.
   */
  public int bitField0;
  public app.catalog.SessionInfo info;
  public app.catalog.AdUnit adUnit;
  public y5.h_2 configToken;

  /**
   * Only configToken gets a default, y5.h_2.g. info and adUnit stay null until they are set or
   * read.
   */
  public ConfigRequest() {
    configToken = y5.h_2.g;
  }

  /**
   * The cast holds only if s() returns a ConfigRequestBuilder; any other type throws
   * ClassCastException.
   */
  public static ConfigRequestBuilder newBuilder() {
    return (ConfigRequestBuilder) DEFAULT_INSTANCE.s();
  }

  @Override
  public final int b() {
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) == 1) {
      // When a bit is set but the field is null, the type's DEFAULT_INSTANCE is sized in its
      // place, so y5.m_2.n never gets null.
      size += y5.m_2.n(1, info == null ? app.catalog.SessionInfo.DEFAULT_INSTANCE : info);
    }
    if ((bitField0 & 2) == 2) {
      size += y5.m_2.n(2, adUnit == null ? app.catalog.AdUnit.DEFAULT_INSTANCE : adUnit);
    }
    if ((bitField0 & 4) == 4) {
      size += y5.m_2.g(3, configToken);
    }
    size += b.a();
    this.c = size;
    return size;
  }

  @Override
  public final void f(y5.m_2 out) throws IOException {
    // This uses the same null substitution as b(), so the total from b() and what f() passes to
    // out cover the same values.
    if ((bitField0 & 1) == 1) {
      out.G(1, info == null ? app.catalog.SessionInfo.DEFAULT_INSTANCE : info);
    }
    if ((bitField0 & 2) == 2) {
      out.G(2, adUnit == null ? app.catalog.AdUnit.DEFAULT_INSTANCE : adUnit);
    }
    if ((bitField0 & 4) == 4) {
      out.x(3, configToken);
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
        ConfigRequest other = (ConfigRequest) arg1;
        // The message fields go through visitor.h with only the two values and no presence flags.
        // configToken's call also passes both flags.
        info = (app.catalog.SessionInfo) visitor.h(info, other.info);
        adUnit = (app.catalog.AdUnit) visitor.h(adUnit, other.adUnit);
        configToken = visitor.e((bitField0 & 4) == 4, configToken, (other.bitField0 & 4) == 4, other.configToken);
        // Presence bits are combined only for the merging visitor.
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
            int tag = input.u();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                bitField0 |= 1;
                // Message fields are read by input.m with the field type's DEFAULT_INSTANCE.h()
                // and the registry from arg1. Tags 10 and 18 are fields 1 and 2 (times 8 plus 2),
                // and 26 is configToken.
                info = (app.catalog.SessionInfo) input.m(app.catalog.SessionInfo.DEFAULT_INSTANCE.h(), registry);
                break;
              case 18:
                bitField0 |= 2;
                adUnit = (app.catalog.AdUnit) input.m(app.catalog.AdUnit.DEFAULT_INSTANCE.h(), registry);
                break;
              case 26:
                bitField0 |= 4;
                configToken = input.h();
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
      case 3:
        return null;
      case 4:
        return new ConfigRequest();
      case 5:
        return new ConfigRequestBuilder();
      case 6:
        break;
      case 7:
        // Double-checked locking on the volatile PARSER creates the parser once, even if threads
        // race.
        if (PARSER == null) {
          synchronized (ConfigRequest.class) {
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
    // Built once at class load. newBuilder and g's cases 1, 3 and 7 return or use it.
    DEFAULT_INSTANCE = new ConfigRequest();
    DEFAULT_INSTANCE.j();
  }
}
