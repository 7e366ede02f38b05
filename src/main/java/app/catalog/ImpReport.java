package app.catalog;

import java.io.IOException;

/**
 * Impression report nested in app.model.Session (field 10). It declares the client's info (field 1,
 * bit 1 of bitField) that AppClientInfoSetter sets; whatever else is parsed is kept as unknown
 * fields and written back.
 */
public final class ImpReport extends y5.y_2 {
  public static final ImpReport defaultInstance;
  public static volatile y5.s_2 parser;
  public int bitField;
  public ClientInfo clientInfo;

  static {
    defaultInstance = new ImpReport();
    defaultInstance.j();
  }

  public static ImpReportBuilder newBuilder() {
    return (ImpReportBuilder) defaultInstance.s();
  }

  @Override
  public final int b() {
    int cached = this.c;
    if (cached != -1) {
      return cached;
    }
    int total = 0;
    if ((this.bitField & 1) == 1) {
      total += y5.m_2.n(1, (clientInfo == null) ? ClientInfo.defaultInstance : clientInfo);
    }
    return this.c = total + b.a();
  }

  @Override
  public final void f(y5.m_2 output) throws IOException {
    if ((this.bitField & 1) == 1) {
      output.G(1, (clientInfo == null) ? ClientInfo.defaultInstance : clientInfo);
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
        return defaultInstance;
      case 1: {
        y5.x_2 visitor = (y5.x_2) arg0;
        ImpReport other = (ImpReport) arg1;
        this.clientInfo = (ClientInfo) visitor.h(this.clientInfo, other.clientInfo);
        if (visitor == y5.w_2.a) {
          this.bitField |= other.bitField;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.u();
            // Field 1 is the client info; every other field is kept as an unknown field; tag 0
            // or a false result from r ends it.
            if (tag == 10) {
              ClientInfoBuilder builder = (this.bitField & 1) == 1 ? (ClientInfoBuilder) clientInfo.s() : null;
              clientInfo = (ClientInfo) input.m(ClientInfo.defaultInstance.h(), (y5.o_2) arg1);
              if (builder != null) {
                builder.f(clientInfo);
                clientInfo = (ClientInfo) builder.c();
              }
              this.bitField |= 1;
            } else if (tag == 0 || !r(tag, input)) {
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
        return new ImpReport();
      case 5:
        return new ImpReportBuilder();
      case 6:
        break;
      case 7:
        if (parser == null) {
          synchronized (ImpReport.class) {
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
}
