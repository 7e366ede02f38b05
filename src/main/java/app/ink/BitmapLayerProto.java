/*
 * Message for the bitmap part of a card layer: two floats and a boolean, each marked present by
 * its own bit. b() sizes exactly the fields that f() writes, under the same bit tests and in the
 * same order, and keeps the total in c. g() is one dispatcher whose operation number selects
 * default lookup, merge, parse, or creation of an instance, builder or parser. LayerContainer uses
 * this type for both its plain and its masked bitmap part.
 */
package app.ink;

import java.io.IOException;

import y5.c_2;
import y5.e0_2;
import y5.g0_2;
import y5.i_2;
import y5.m_2;
import y5.o_2;
import y5.x_2;
import y5.y_2;

/**
 * The bitmap part of a card layer: field 1 width, 2 height, 3 mapFirst, with bits 1, 2 and 4.
 * The bitmap itself is saved as a file beside the card.
 */
public final class BitmapLayerProto extends y_2 {
    public static final BitmapLayerProto defaultInstance = new BitmapLayerProto();
    public static volatile y5.s_2 PARSER;
    /**
     * Presence mask: 1 width, 2 height, 4 mapFirst. For example, bits = 5 writes width and
     * mapFirst but skips height, whatever height holds.
     */
    public int bits;
    public float width;
    public float height;
    public boolean mapFirst;

    static {
        defaultInstance.j();
    }

    public static BitmapLayerMessageBuilder newBuilder() {
        return (BitmapLayerMessageBuilder) defaultInstance.s();
    }

    @Override
    public final int b() {
        // A value other than -1 in c is returned as-is, so the sum below runs only while c is -1.
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Only fields whose bit is set are counted, matching the tests in f so that the size
        // equals the bytes written.
        if ((this.bits & 1) == 1) {
            size += m_2.j(1);
        }
        if ((this.bits & 2) == 2) {
            size += m_2.j(2);
        }
        if ((this.bits & 4) == 4) {
            size += m_2.f(3);
        }
        size += b.a();
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        if ((this.bits & 1) == 1) {
            output.D(this.width, 1);
        }
        if ((this.bits & 2) == 2) {
            output.D(this.height, 2);
        }
        if ((this.bits & 4) == 4) {
            output.v(3, this.mapFirst);
        }
        b.d(output);
    }

    @Override
    public final Object g(int operation, Object first, Object second) {
        // Operation 0 throws a NullPointerException through throw null; other operations are
        // shifted down by one for the switch.
        if (operation == 0) {
            throw null;
        }
        switch (operation - 1) {
            case 0:
                return defaultInstance;
            case 1: {
                x_2 visitor = (x_2) first;
                BitmapLayerProto other = (BitmapLayerProto) second;
                this.width = visitor.b((this.bits & 1) == 1, this.width, (other.bits & 1) == 1, other.width);
                this.height = visitor.b((this.bits & 2) == 2, this.height, (other.bits & 2) == 2, other.height);
                this.mapFirst = visitor.i((this.bits & 4) == 4, this.mapFirst, (other.bits & 4) == 4, other.mapFirst);
                // Other's bits are ORed in only for the visitor w_2.a, so after such a merge a
                // field counts as set when either side had it.
                if (visitor == y5.w_2.a) {
                    this.bits |= other.bits;
                }
                return this;
            }
            case 2: {
                i_2 input = (i_2) first;
                o_2 registry = (o_2) second;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is field × 8 + wire type: 13 = 1×8+5 and 21 = 2×8+5 are the 32-bit
                        // floats, 24 = 3×8+0 is the boolean varint, and 0 ends the input.
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 13) {
                            this.bits |= 1;
                            this.width = input.j();
                        } else if (tag == 21) {
                            this.bits |= 2;
                            this.height = input.j();
                        } else if (tag == 24) {
                            this.bits |= 4;
                            this.mapFirst = input.f();
                        } else if (!r(tag, input)) {
                            done = true;
                        }
                    } catch (g0_2 e) {
                        // Both failure kinds leave as RuntimeException, and an IOException is
                        // first wrapped in g0_2 with its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new g0_2(e.getMessage()));
                    }
                }
                // The fields were read into this instance; only the return value is the default
                // instance.
                return defaultInstance;
            }
            case 3:
                return null;
            case 4:
                return new BitmapLayerProto();
            case 5:
                return new BitmapLayerMessageBuilder();
            case 6:
                return defaultInstance;
            case 7:
                // Double-checked creation: the volatile PARSER and the second test under the class
                // lock give one parser even when threads race.
                if (PARSER == null) {
                    synchronized (BitmapLayerProto.class) {
                        if (PARSER == null) {
                            PARSER = new y5.s_2(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
