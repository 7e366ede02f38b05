/*
 * Wraps one optional nested ClientInfo in tagged wire form, with bit 1 of bitField marking it as
 * set. b and f size and write it only when that bit is set, putting ClientInfo's default instance
 * in place of a null value, and then add the kept unknown fields. g merges, parses, and creates
 * instances, builders or the shared parser.
 */
package app.catalog;

import java.io.IOException;

/**
 * A request to the ad SDK's server that carries the client's info: field 1, marked by bit 1 of
 * bitField (AppClientInfoSetter sets it). Other fields are kept as unknown fields.
 */
public final class AppInfo extends y5.y_2 {

    public static final AppInfo DEFAULT_INSTANCE;
    public int bitField;
    public ClientInfo clientInfo;

    public static AppInfoBuilder newBuilder() {
        return (AppInfoBuilder) DEFAULT_INSTANCE.s();
    }

    @Override
    public final int b() {
        int calc = this.c;
        if (calc != -1) {
            return calc;
        }
        int total = 0;
        if ((this.bitField & 1) == 1) {
            ClientInfo value = this.clientInfo;
            // A set bit with a null clientInfo is sized as the empty default, so that b and f
            // still agree.
            total += y5.m_2.n(1, (value == null) ? ClientInfo.defaultInstance : value);
        }
        total += b.a();
        this.c = total;
        return total;
    }

    @Override
    public final void f(y5.m_2 out) throws IOException {
        if ((this.bitField & 1) == 1) {
            ClientInfo value = this.clientInfo;
            out.G(1, (value == null) ? ClientInfo.defaultInstance : value);
        }
        b.d(out);
    }

    @Override
    public final Object g(int methodId, Object arg1, Object arg2) {
        if (methodId == 0) {
            throw new NullPointerException();
        }
        switch (methodId - 1) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                y5.x_2 visitor = (y5.x_2) arg1;
                AppInfo other = (AppInfo) arg2;
                // The nested message is merged through the visitor without presence bits, unlike
                // scalar fields.
                this.clientInfo = (ClientInfo) visitor.h(this.clientInfo, other.clientInfo);
                if (visitor == y5.w_2.a) {
                    this.bitField |= other.bitField;
                }
                return this;
            case 2:
                y5.i_2 input = (y5.i_2) arg1;
                y5.o_2 registry = (y5.o_2) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            ClientInfoBuilder builder = null;
                            // When field 1 was already read, the new copy is merged into the old
                            // one through a builder rather than replacing it; the first copy is
                            // stored just as it was read.
                            if ((this.bitField & 1) == 1) {
                                builder = (ClientInfoBuilder) this.clientInfo.s();
                            }
                            ClientInfo info = (ClientInfo) input.m(ClientInfo.defaultInstance.h(), registry);
                            this.clientInfo = info;
                            if (builder != null) {
                                builder.f(info);
                                this.clientInfo = (ClientInfo) builder.c();
                            }
                            this.bitField |= 1;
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
            case 3:
                return null;
            case 4:
                return new AppInfo();
            case 5:
                return new AppInfoBuilder();
            case 6:
                break;
            case 7:
                // Double-checked creation: only one parser is built under the lock, and the
                // volatile field publishes it.
                if (PARSER == null) {
                    synchronized (AppInfo.class) {
                        if (PARSER == null) {
                            PARSER = new y5.s_2(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Parsing and case 6 break out to here and return the default instance.
        return DEFAULT_INSTANCE;
    }

    /**
     * It has no initializer, so it stays null until case 7 first runs, wherever it sits among the
     * members.
     */
    public static volatile y5.s_2 PARSER;

    static {
        // Built once at class load; newBuilder and the parser start from it.
        AppInfo model = new AppInfo();
        DEFAULT_INSTANCE = model;
        model.j();
    }
}
