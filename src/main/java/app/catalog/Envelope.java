/*
 * Holds one optional PingConfig in inner, with bit 1 of bits marking that it is present. b totals
 * the sizes of the present fields and caches the total in c, and f writes those same fields to an
 * output. g is the single entry point: a 1-based methodId selects returning the default, merging
 * with another Envelope, reading fields from an input, or creating instances, builders and the
 * shared parser. DEFAULT_INSTANCE is built in the static block, and newBuilder, g and
 * EnvelopeBuilder all start from it.
 */
package app.catalog;

import java.io.IOException;

public final class Envelope extends y5.y_2 {

    public static final Envelope DEFAULT_INSTANCE;
    /**
     * Bit 1 means inner is present. b and f test this bit rather than testing inner for null, and
     * parsing sets it.
     */
    public int bits;
    public PingConfig inner;

    public Envelope() {
    }

    public static EnvelopeBuilder newBuilder() {
        Object builder = DEFAULT_INSTANCE.s();
        EnvelopeBuilder envelopeBuilder = (EnvelopeBuilder) builder;
        return envelopeBuilder;
    }

    @Override
    public final int b() {
        // Any value of c other than -1 is returned at once, so the sum below runs only while c is
        // still -1.
        int calc = this.c;
        if (calc != -1) {
            return calc;
        }
        int total = 0;

        if ((this.bits & 1) == 1) {
            PingConfig value = this.inner;
            // A set bit with a null inner is sized as PingConfig.DEFAULT_INSTANCE, the same
            // substitution f makes when writing, so the size always matches what f emits.
            int size = y5.m_2.n(1, (value == null) ? PingConfig.DEFAULT_INSTANCE : value);
            total += size;
        }

        total += b.a();
        this.c = total;
        return total;
    }

    @Override
    public final void f(y5.m_2 out) throws IOException {

        if ((this.bits & 1) == 1) {
            PingConfig value = this.inner;
            out.G(1, (value == null) ? PingConfig.DEFAULT_INSTANCE : value);
        }

        b.d(out);
    }

    @Override
    public final Object g(int methodId, Object arg1, Object arg2) {
        // methodId 0 is rejected, and the rest are shifted down by one; cases 2 and 6 break out
        // and end by returning DEFAULT_INSTANCE.
        if (methodId == 0) {
            throw new NullPointerException();
        }
        switch (methodId - 1) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                y5.x_2 visitor = (y5.x_2) arg1;
                Envelope other = (Envelope) arg2;

                this.inner = (PingConfig) visitor.h(this.inner, other.inner);

                // Bits are ORed in only for the visitor y5.w_2.a; with any other visitor inner
                // still takes the result of h, but bits stay as they were.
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
                        } else if (tag == 10) {
                            PayloadBuilder builder = null;
                            // If inner is already present, the newly read PingConfig goes to a
                            // builder taken from the existing one, and that builder's c() result
                            // is stored instead.
                            if ((this.bits & 1) == 1) {
                                Object builderObj = this.inner.s();
                                builder = (PayloadBuilder) builderObj;
                            }
                            PingConfig inner = (PingConfig) input.m(PingConfig.DEFAULT_INSTANCE.h(), registry);
                            this.inner = inner;
                            if (builder != null) {
                                builder.f(inner);
                                PingConfig built = (PingConfig) builder.c();
                                this.inner = built;
                            }
                            this.bits |= 1;
                        } else {
                            // r handles any other tag: true keeps the loop reading, and false ends
                            // it just as tag 0 does.
                            boolean unknown = r(tag, input);
                            if (unknown) continue;
                            done = true;
                        }
                    } catch (y5.g0_2 e) {
                        // Both failure kinds leave as RuntimeException; a plain IOException is
                        // first rewrapped as y5.g0_2 carrying its message.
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
                return new Envelope();
            case 5:
                return new EnvelopeBuilder();
            case 6:
                break;
            case 7:
                // Double-checked locking on the volatile PARSER, so concurrent first calls create
                // at most one y5.s_2.
                if (PARSER == null) {
                    synchronized (Envelope.class) {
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
        Envelope model = new Envelope();
        DEFAULT_INSTANCE = model;
        model.j();
    }


}
