/*
 * Holds a level, two Sample fields, a ratio, a label, a code and a payload that is either a
 * Timestamp or a Detail. Most fields record presence in bits, while the payload records it in
 * payloadCase. b sums the sizes of exactly the fields f would write and caches that sum in c. g
 * takes a 1-based methodId and returns the default, merges another Event through a visitor, reads
 * fields tag by tag from an input, or creates instances, builders and a lazily built parser. When
 * parsing a nested message that is already present, the code goes through a builder taken from the
 * existing value.
 */
package app.catalog;

import androidx.fragment.app.CompilerHelpers;

import java.io.IOException;

public final class Event extends y5.y_2 {

    public static final Event DEFAULT_INSTANCE;

    /**
     * Holds a Timestamp when payloadCase is 2 and a Detail when it is 7; payloadCase 0 means no
     * payload. These case values equal the field numbers that b and f use for the payload.
     */
    public Object payload;
    public int payloadCase;
    /**
     * Presence masks: 1 level, 2 header, 4 detail, 8 ratio, 16 label, 128 code. The payload is not
     * tracked here.
     */
    public int bits;
    public int level;
    public Sample header;
    public Sample detail;
    public double ratio;
    public String label;
    public int code;

    public Event() {
        // level starts at 1, and getLevelNumber also reports 1 for any value other than 2. label
        // starts empty rather than null.
        payloadCase = 0;
        level = 1;
        label = "";
    }

    public static EventBuilder newBuilder() {
        Object builder = DEFAULT_INSTANCE.s();
        EventBuilder recordBuilder = (EventBuilder) builder;
        return recordBuilder;
    }

    @Override
    public final int b() {
        // A cached c other than -1 is returned without recomputing. Fields changed after the first
        // call are not reflected unless c is -1 again.
        int calc = this.c;
        if (calc != -1) {
            return calc;
        }
        int total = 0;

        if ((this.bits & 1) == 1) {
            int value = this.level;
            total += y5.m_2.h(1, value);
        }

        // Each test here must match its twin in f, so that the cached total covers exactly what f
        // writes; the payload counts only under its current case.
        if (this.payloadCase == 2) {
            Object msg = this.payload;
            int size = y5.m_2.n(2, (Timestamp) msg);
            total += size;
        }

        if ((this.bits & 2) == 2) {
            Sample value = this.header;
            // A header whose bit is set but which is null is counted as Sample.defaultInstance,
            // just as f writes it.
            int size = y5.m_2.n(3, (value == null) ? Sample.defaultInstance : value);
            total += size;
        }

        if ((this.bits & 4) == 4) {
            Sample value = this.detail;
            int size = y5.m_2.n(4, (value == null) ? Sample.defaultInstance : value);
            total += size;
        }

        if ((this.bits & 8) == 8) {
            // ratio takes q(5) plus a fixed 8, matching the 64-bit raw long that f writes for the
            // double.
            int size = y5.m_2.q(5) + 8;
            total += size;
        }

        if ((this.bits & 16) == 16) {
            String value = this.label;
            int size = y5.m_2.o(6, value);
            total += size;
        }

        if (this.payloadCase == 7) {
            Object msg = this.payload;
            int size = y5.m_2.n(7, (Detail) msg);
            total += size;
        }

        if ((this.bits & 128) == 128) {
            int value = this.code;
            int size = y5.m_2.k(8, value);
            total += size;
        }

        total += b.a();
        this.c = total;
        return total;
    }

    @Override
    public final void f(y5.m_2 out) throws IOException {

        // Fields go out in ascending field number, 1 to 8. The payload is written only under its
        // current case, so payloadCase 7 writes the Detail under 7 and nothing under 2.
        if ((this.bits & 1) == 1) {
            int value = this.level;
            out.E(1, value);
        }

        if (this.payloadCase == 2) {
            Object msg = this.payload;
            out.G(2, (Timestamp) msg);
        }

        if ((this.bits & 2) == 2) {
            Sample value = this.header;
            out.G(3, (value == null) ? Sample.defaultInstance : value);
        }

        if ((this.bits & 4) == 4) {
            Sample value = this.detail;
            out.G(4, (value == null) ? Sample.defaultInstance : value);
        }

        if ((this.bits & 8) == 8) {
            double value = this.ratio;
            // The double is written as its raw long bits, and parsing reverses this with
            // longBitsToDouble.
            out.B(5, Double.doubleToRawLongBits(value));
        }

        if ((this.bits & 16) == 16) {
            String value = this.label;
            out.I(6, value);
        }

        if (this.payloadCase == 7) {
            Object msg = this.payload;
            out.G(7, (Detail) msg);
        }

        if ((this.bits & 128) == 128) {
            int value = this.code;
            out.E(8, value);
        }

        b.d(out);
    }

    // Dispatches the message operation selected by methodId (1-based).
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
                Event other = (Event) arg2;

                // Each scalar passes both current values and both presence flags to the visitor,
                // which returns the value to keep.
                boolean hasLevel1 = (this.bits & 1) == 1;
                int thisLevel = this.level;
                boolean hasLevel2 = (other.bits & 1) == 1;
                this.level = visitor.p(thisLevel, other.level, hasLevel1, hasLevel2);

                // header and detail pass through h without presence flags, so the visitor sees the
                // raw references, which may be null.
                this.header = (Sample) visitor.h(this.header, other.header);
                this.detail = (Sample) visitor.h(this.detail, other.detail);

                boolean hasRatio1 = (this.bits & 8) == 8;
                double thisRatio = this.ratio;
                boolean hasRatio2 = (other.bits & 8) == 8;
                this.ratio = visitor.k(hasRatio1, thisRatio, hasRatio2, other.ratio);

                boolean hasLabel1 = (this.bits & 16) == 16;
                String thisLabel = this.label;
                boolean hasLabel2 = (other.bits & 16) == 16;
                this.label = visitor.a(hasLabel1, thisLabel, hasLabel2, other.label);

                boolean hasCode1 = (this.bits & 128) == 128;
                int thisCode = this.code;
                boolean hasCode2 = (other.bits & 128) == 128;
                this.code = visitor.p(thisCode, other.code, hasCode1, hasCode2);

                // Other's payload case is mapped first (2 to 1, 7 to 2, unset to 3), and
                // CompilerHelpers.ordinal of that value picks the branch below.
                int otherCase = other.payloadCase;
                int caseToCompare = 0;
                if (otherCase == 0) caseToCompare = 3;
                else if (otherCase == 2) caseToCompare = 1;
                else if (otherCase == 7) caseToCompare = 2;

                // caseNum 0 merges the payload as a Timestamp, flagging whether this already holds
                // one, and 1 does the same as a Detail. 2 only reports to l whether this has any
                // payload and leaves payload as it is. Any other value does nothing.
                int caseNum = CompilerHelpers.ordinal(caseToCompare);
                if (caseNum != 0) {
                    if (caseNum == 1) {
                        boolean isEqual = this.payloadCase == 7;
                        this.payload = visitor.m(isEqual, this.payload, other.payload);
                    } else if (caseNum == 2) {
                        boolean isEqual = this.payloadCase != 0;
                        visitor.l(isEqual);
                    }
                } else {
                    boolean isEqual = this.payloadCase == 2;
                    this.payload = visitor.m(isEqual, this.payload, other.payload);
                }

                // For y5.w_2.a, payloadCase is copied from other only when other has a payload, so
                // merging in an empty payload keeps this one's case. bits is ORed in within the
                // same branch.
                if (visitor == y5.w_2.a) {
                    if (other.payloadCase != 0) {
                        this.payloadCase = other.payloadCase;
                    }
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
                        } else if (tag == 8) {
                            // Only 1 and 2 are stored as level. Any other number, for example 5,
                            // goes to k under field number 1, and both level and bit 1 stay
                            // unchanged.
                            int code = input.q();
                            if (code == 1 || code == 2) {
                                this.bits |= 1;
                                this.level = code;
                            } else {
                                k(1, code);
                            }
                        } else if (tag == 18) {
                            TimestampBuilder builder = null;
                            // While payloadCase is already 2, the read Timestamp goes through a
                            // builder from the current one and its c() result is stored. If the
                            // payload was a Detail, it is simply replaced, and payloadCase becomes
                            // 2 either way.
                            if (this.payloadCase == 2) {
                                Timestamp data = (Timestamp) this.payload;
                                Object builderObj = data.s();
                                builder = (TimestampBuilder) builderObj;
                            }
                            y5.y_2 msg = (y5.y_2) input.m(Timestamp.defaultInstance.h(), registry);
                            this.payload = msg;
                            if (builder != null) {
                                builder.f((Timestamp) msg);
                                Object built = builder.c();
                                this.payload = built;
                            }
                            this.payloadCase = 2;
                        } else if (tag == 26) {
                            SampleBuilder builder = null;
                            // An already present header is not overwritten directly: the read
                            // Sample goes to a builder from the existing header, and its c()
                            // result is stored.
                            if ((this.bits & 2) == 2) {
                                Object builderObj = this.header.s();
                                builder = (SampleBuilder) builderObj;
                            }
                            Sample sample = (Sample) input.m(Sample.defaultInstance.h(), registry);
                            this.header = sample;
                            if (builder != null) {
                                builder.f(sample);
                                Sample built = (Sample) builder.c();
                                this.header = built;
                            }
                            this.bits |= 2;
                        } else if (tag == 34) {
                            SampleBuilder builder = null;
                            // Same handling as header, keyed on bit 4 and applied to detail.
                            if ((this.bits & 4) == 4) {
                                Object builderObj = this.detail.s();
                                builder = (SampleBuilder) builderObj;
                            }
                            Sample sample = (Sample) input.m(Sample.defaultInstance.h(), registry);
                            this.detail = sample;
                            if (builder != null) {
                                builder.f(sample);
                                Sample built = (Sample) builder.c();
                                this.detail = built;
                            }
                            this.bits |= 4;
                        } else if (tag == 41) {
                            // The eight bytes are read as a long and turned back into a double,
                            // reversing the doubleToRawLongBits used in f.
                            this.bits |= 8;
                            long bits = input.p();
                            double d = Double.longBitsToDouble(bits);
                            this.ratio = d;
                        } else if (tag == 50) {
                            String str = input.t();
                            this.bits |= 16;
                            this.label = str;
                        } else if (tag == 58) {
                            DetailBuilder builder = null;
                            // Mirrors the Timestamp branch for Detail; a Timestamp payload is
                            // replaced and payloadCase becomes 7.
                            if (this.payloadCase == 7) {
                                Detail data = (Detail) this.payload;
                                Object builderObj = data.s();
                                builder = (DetailBuilder) builderObj;
                            }
                            y5.y_2 msg = (y5.y_2) input.m(Detail.DEFAULT_INSTANCE.h(), registry);
                            this.payload = msg;
                            if (builder != null) {
                                builder.f((Detail) msg);
                                Object built = builder.c();
                                this.payload = built;
                            }
                            this.payloadCase = 7;
                        } else if (tag == 64) {
                            // Unlike level, code has no range check, so any int read is stored and
                            // bit 128 is set.
                            this.bits |= 128;
                            int code = input.q();
                            this.code = code;
                        } else {
                            // Unrecognised tags go to r: true keeps reading, and false stops the
                            // loop.
                            boolean unknown = r(tag, input);
                            if (unknown) continue;
                            done = true;
                        }
                    } catch (y5.g0_2 e) {
                        // Both failure kinds leave as RuntimeException; a plain IOException is
                        // first wrapped as y5.g0_2 carrying its message.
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
                return new Event();
            case 5:
                return new EventBuilder();
            case 6:
                break;
            case 7:
                // Double-checked locking on the volatile PARSER, so concurrent first calls build
                // at most one y5.s_2.
                if (PARSER == null) {
                    synchronized (Event.class) {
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

    // Returns the level value, falling back to 1 when it is not a known value.
    public final int getLevelNumber() {
        // Traced: level 2 gives result 2, which is returned. Level 1 gives 1, and levels 0 or 7
        // give result 0, which becomes 1. So only 1 or 2 is ever returned.
        int result;
        int state = this.level;
        if (state != 0) {
            if (state == 1) {
                result = 1;
            } else if (state == 2) {
                result = 2;
            } else {
                result = 0;
            }
        } else {
            result = 0;
        }

        if (result == 0) {
            return 1;
        }
        return result;
    }

    public static volatile y5.s_2 PARSER;
    static {
        // DEFAULT_INSTANCE is assigned before j() is called on it, and newBuilder, g and
        // EventBuilder all rely on it.
        Event model = new Event();
        DEFAULT_INSTANCE = model;
        model.j();
    }


}
