/*
 * Holds a nested ClientInfo plus kind, count, active, displayName, startIndex and endIndex, each
 * marked present by its own bit in bits. b sums the sizes of the present fields and caches the sum
 * in c, and f writes the same fields under field numbers 1 and 6 to 11. g dispatches on a 1-based
 * methodId to return the default, merge field by field through a visitor, parse tags into fields,
 * or create instances, SessionInfoBuilder and the shared parser. SessionInfoBuilder writes
 * displayName and its bit directly.
 */
package app.catalog;

import java.io.IOException;

public final class SessionInfo extends y5.y_2 {

    public static final SessionInfo DEFAULT_INSTANCE;
    /**
     * Presence masks: 1 context, 2 kind, 4 count, 8 active, 16 displayName, 32 startIndex, 64
     * endIndex.
     */
    public int bits;
    public ClientInfo context;
    public int kind;
    public int count;
    public boolean active;
    public String displayName;
    public int startIndex;
    public int endIndex;

    public SessionInfo() {
        // kind starts at -1, but it is written only once bit 2 is set, and parsing sets bit 2 only
        // for numbers SessionKind.b accepts.
        kind = -1;
        displayName = "";
    }

    public static SessionInfoBuilder newBuilder() {
        Object builder = DEFAULT_INSTANCE.s();
        SessionInfoBuilder sessionInfoBuilder = (SessionInfoBuilder) builder;
        return sessionInfoBuilder;
    }

    @Override
    public final int b() {
        // Any c other than -1 is returned as is; the per-field sum runs only while c is -1.
        int calc = this.c;
        if (calc != -1) {
            return calc;
        }
        int total = 0;
        if ((this.bits & 1) == 1) {
            ClientInfo value = this.context;
            // A set bit with a null context is sized as ClientInfo.defaultInstance, the same
            // substitution f makes.
            int size = y5.m_2.n(1, (value == null) ? ClientInfo.defaultInstance : value);
            total += size;
        }
        if ((this.bits & 2) == 2) {
            int value = this.kind;
            int size = y5.m_2.h(6, value);
            total += size;
        }
        if ((this.bits & 4) == 4) {
            int value = this.count;
            int size = y5.m_2.k(7, value);
            total += size;

        }
        if ((this.bits & 8) == 8) {
            // f(8) receives no value, so active contributes the same size whether it is true or
            // false.
            int size = y5.m_2.f(8);
            total += size;
        }
        if ((this.bits & 16) == 16) {
            String str = this.displayName;
            int size = y5.m_2.o(9, str);
            total += size;
        }
        if ((this.bits & 32) == 32) {
            int value = this.startIndex;
            total += y5.m_2.k(10, value);
        }
        if ((this.bits & 64) == 64) {
            int value = this.endIndex;
            total += y5.m_2.k(11, value);
        }

        total += b.a();
        this.c = total;
        return total;
    }

    @Override
    public final void f(y5.m_2 out) throws IOException {
        // Each test mirrors the one in b, so the cached size describes exactly these writes. Field
        // numbers 2 to 5 are never written.
        if ((this.bits & 1) == 1) {
            ClientInfo value = this.context;
            out.G(1, (value == null) ? ClientInfo.defaultInstance : value);
        }
        if ((this.bits & 2) == 2) {
            int value = this.kind;
            out.E(6, value);
        }
        if ((this.bits & 4) == 4) {
            int value = this.count;
            out.E(7, value);
        }
        if ((this.bits & 8) == 8) {
            boolean value = this.active;
            out.v(8, value);
        }
        if ((this.bits & 16) == 16) {
            String value = this.displayName;
            out.I(9, value);
        }
        if ((this.bits & 32) == 32) {
            int value = this.startIndex;
            out.E(10, value);
        }
        if ((this.bits & 64) == 64) {
            int value = this.endIndex;
            out.E(11, value);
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
                SessionInfo other = (SessionInfo) arg2;

                // context passes through h without presence flags; each scalar below passes both
                // values and both bits to the visitor.
                this.context = (ClientInfo) visitor.h(this.context, other.context);

                boolean hasKind1 = (this.bits & 2) == 2;
                int thisKind = this.kind;
                boolean hasKind2 = (other.bits & 2) == 2;
                this.kind = visitor.p(thisKind, other.kind, hasKind1, hasKind2);

                boolean hasCount1 = (this.bits & 4) == 4;
                int thisCount = this.count;
                boolean hasCount2 = (other.bits & 4) == 4;
                this.count = visitor.p(thisCount, other.count, hasCount1, hasCount2);

                boolean hasActive1 = (this.bits & 8) == 8;
                boolean thisActive = this.active;
                boolean hasActive2 = (other.bits & 8) == 8;
                this.active = visitor.i(hasActive1, thisActive, hasActive2, other.active);

                boolean hasDisplayName1 = (this.bits & 16) == 16;
                String thisDisplayName = this.displayName;
                boolean hasDisplayName2 = (other.bits & 16) == 16;
                this.displayName = visitor.a(hasDisplayName1, thisDisplayName, hasDisplayName2, other.displayName);

                boolean hasStartIndex1 = (this.bits & 32) == 32;
                int thisStartIndex = this.startIndex;
                boolean hasStartIndex2 = (other.bits & 32) == 32;
                this.startIndex = visitor.p(thisStartIndex, other.startIndex, hasStartIndex1, hasStartIndex2);

                boolean hasEndIndex1 = (this.bits & 64) == 64;
                int thisEndIndex = this.endIndex;
                boolean hasEndIndex2 = (other.bits & 64) == 64;
                this.endIndex = visitor.p(thisEndIndex, other.endIndex, hasEndIndex1, hasEndIndex2);

                // Only for y5.w_2.a are bits ORed in, so with other visitors the values change
                // while the presence bits do not.
                if (visitor == y5.w_2.a) {
                    this.bits |= other.bits;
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
                        } else {
                            // These locals are shared across the cases of the switch below.
                            ClientInfoBuilder builder;
                            ClientInfo info;
                            Object builderObj;
                            int code;
                            switch (tag) {
                                case 10:
                                    builder = null;
                                    // An existing context is not overwritten directly: the read
                                    // ClientInfo goes to a builder from it, and the builder's c()
                                    // result is stored.
                                    if ((this.bits & 1) == 1) {
                                        builderObj = this.context.s();
                                        builder = (ClientInfoBuilder) builderObj;
                                    }
                                    info = (ClientInfo) input.m(ClientInfo.defaultInstance.h(), registry);
                                    this.context = info;
                                    if (builder != null) {
                                        builder.f(info);
                                        info = (ClientInfo) builder.c();
                                        this.context = info;
                                    }
                                    this.bits |= 1;
                                    break;
                                case 48:
                                    code = input.q();
                                    // A number that SessionKind.b maps to null goes to k under
                                    // field 6, and kind and bit 2 stay unchanged.
                                    Object known = SessionKind.b(code);
                                    if (known == null) {
                                        k(6, code);
                                    } else {
                                        this.bits |= 2;
                                        this.kind = code;
                                    }
                                    break;
                                case 56:
                                    // count, startIndex and endIndex take any int read, with no
                                    // check on the range.
                                    this.bits |= 4;
                                    this.count = input.q();
                                    break;
                                case 64:
                                    this.bits |= 8;
                                    this.active = input.f();
                                    break;
                                case 74:
                                    String str = input.t();
                                    this.bits |= 16;
                                    this.displayName = str;
                                    break;
                                case 80:
                                    this.bits |= 32;
                                    code = input.q();
                                    this.startIndex = code;
                                    break;
                                case 88:
                                    this.bits |= 64;
                                    code = input.q();
                                    this.endIndex = code;
                                    break;
                                default:
                                    // break leaves only the switch, so when r returns true the
                                    // while loop keeps reading; false sets done.
                                    boolean unknown = r(tag, input);
                                    if (unknown) {
                                        break;
                                    } else {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (y5.g0_2 e) {
                        // Both failure kinds leave as RuntimeException; a plain IOException is
                        // first wrapped as y5.g0_2 with its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        String msg = e.getMessage();
                        throw new RuntimeException(new y5.g0_2(msg));
                    }

                }
                break;
            case 3:
                return null;
            case 4:
                return new SessionInfo();
            case 5:
                return new SessionInfoBuilder();
            case 6:
                break;
            case 7:
                // Double-checked locking on the volatile PARSER, so concurrent first calls create
                // at most one y5.s_2.
                if (PARSER == null) {
                    synchronized (SessionInfo.class) {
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

    public static volatile y5.s_2 PARSER;

    static {
        SessionInfo model = new SessionInfo();
        DEFAULT_INSTANCE = model;
        model.j();
    }


}
