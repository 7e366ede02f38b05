/*
 * Holds the shared layer properties as a message that measures, writes, merges and parses itself.
 * b() measures and f() writes only the fields whose bit in bits is set, in ascending field number.
 * g() dispatches on an operation number: the default instance, a merge with another LayerProto, a
 * parse from input, a new instance or builder, and a lazily created parser. Parsing sets each
 * field's bit together with its value, so the fields a parse fills are the ones f writes back.
 * defaultInstance is built, and has j() run on it, once during class initialization, before
 * newBuilder can use it.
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
 * The common part of a card layer: field 1 x, 2 y, 3 name, 4 deletable, 5 scale, 6 rotation,
 * 7 selectable, 8 alpha, 9 visible. bits marks the set fields with 1, 2, 4, 8, 0x10, 0x20, 0x40, 0x80
 * and 0x100. Unset scale and alpha read 1 and unset visible reads true, as on a new Layer.
 */
public final class LayerProto extends y_2 {
    public static final LayerProto defaultInstance = new LayerProto();
    /**
     * Created on the first request for operation 8. It is volatile so that a thread seeing it
     * non-null also sees it fully built.
     */
    public static volatile y5.s_2 PARSER;
    /**
     * A field counts as set only when its bit is on, and f writes nothing for a clear bit even
     * when the value differs from its default. For example, x = 5 with bits 0 is not written.
     */
    public int bits;
    public float x;
    public float y;
    public String name = "";
    public boolean deletable;
    /**
     * Unset scale, alpha and visible start at 1, 1 and true. Since f skips clear bits, these
     * values are never written, and a reader of the bytes gets the same starting values back.
     */
    public float scale = 1f;
    public float rotation;
    public boolean selectable;
    public float alpha = 1f;
    public boolean visible = true;

    static {
        defaultInstance.j();
    }

    /**
     * The cast matches the type that g returns for operation 6.
     */
    public static LayerProtoBuilder newBuilder() {
        return (LayerProtoBuilder) defaultInstance.s();
    }

    @Override
    public final int b() {
        // c holds -1 until a size has been computed. The first call stores its total there, and
        // later calls return it without measuring again.
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Float and boolean fields pass only their field number, while the name also passes its
        // text, whose length varies.
        if ((this.bits & 1) == 1) {
            size += m_2.j(1);
        }
        if ((this.bits & 2) == 2) {
            size += m_2.j(2);
        }
        if ((this.bits & 4) == 4) {
            size += m_2.o(3, this.name);
        }
        if ((this.bits & 8) == 8) {
            size += m_2.f(4);
        }
        if ((this.bits & 16) == 16) {
            size += m_2.j(5);
        }
        if ((this.bits & 32) == 32) {
            size += m_2.j(6);
        }
        if ((this.bits & 64) == 64) {
            size += m_2.f(7);
        }
        if ((this.bits & 128) == 128) {
            size += m_2.j(8);
        }
        if ((this.bits & 256) == 256) {
            size += m_2.f(9);
        }
        size += b.a();
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        // Fields go out in ascending field number, each only when its bit is set, matching the
        // tags that the parse branch of g accepts.
        if ((this.bits & 1) == 1) {
            output.D(this.x, 1);
        }
        if ((this.bits & 2) == 2) {
            output.D(this.y, 2);
        }
        if ((this.bits & 4) == 4) {
            output.I(3, this.name);
        }
        if ((this.bits & 8) == 8) {
            output.v(4, this.deletable);
        }
        if ((this.bits & 16) == 16) {
            output.D(this.scale, 5);
        }
        if ((this.bits & 32) == 32) {
            output.D(this.rotation, 6);
        }
        if ((this.bits & 64) == 64) {
            output.v(7, this.selectable);
        }
        if ((this.bits & 128) == 128) {
            output.D(this.alpha, 8);
        }
        if ((this.bits & 256) == 256) {
            output.v(9, this.visible);
        }
        b.d(output);
    }

    @Override
    public final Object g(int operation, Object first, Object second) {
        // Operation 0 ends in throw null, which raises a NullPointerException. Other values are
        // shifted down by one, so operation 1 is case 0.
        if (operation == 0) {
            throw null;
        }
        switch (operation - 1) {
            case 0:
                return defaultInstance;
            case 1: {
                x_2 visitor = (x_2) first;
                LayerProto other = (LayerProto) second;
                // Each field merges from its own and the other's presence flags and values; bits
                // itself changes only below.
                this.x = visitor.b((this.bits & 1) == 1, this.x, (other.bits & 1) == 1, other.x);
                this.y = visitor.b((this.bits & 2) == 2, this.y, (other.bits & 2) == 2, other.y);
                this.name = visitor.a((this.bits & 4) == 4, this.name, (other.bits & 4) == 4, other.name);
                this.deletable = visitor.i((this.bits & 8) == 8, this.deletable, (other.bits & 8) == 8, other.deletable);
                this.scale = visitor.b((this.bits & 16) == 16, this.scale, (other.bits & 16) == 16, other.scale);
                this.rotation = visitor.b((this.bits & 32) == 32, this.rotation, (other.bits & 32) == 32, other.rotation);
                this.selectable = visitor.i((this.bits & 64) == 64, this.selectable, (other.bits & 64) == 64, other.selectable);
                this.alpha = visitor.b((this.bits & 128) == 128, this.alpha, (other.bits & 128) == 128, other.alpha);
                this.visible = visitor.i((this.bits & 256) == 256, this.visible, (other.bits & 256) == 256, other.visible);
                // Only with the visitor held in y5.w_2.a are the other message's bits ORed in;
                // with any other visitor, bits stays as it was.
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
                        // Each tag is the field number shifted left three bits plus a wire type:
                        // 13 = 1 << 3 | 5 for the 32-bit x, 26 = 3 << 3 | 2 for the
                        // length-delimited name, and 32 = 4 << 3 | 0 for the varint deletable. Tag
                        // 0 ends the loop.
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 13) {
                            this.bits |= 1;
                            this.x = input.j();
                        } else if (tag == 21) {
                            this.bits |= 2;
                            this.y = input.j();
                        } else if (tag == 26) {
                            this.bits |= 4;
                            this.name = input.t();
                        } else if (tag == 32) {
                            this.bits |= 8;
                            this.deletable = input.f();
                        } else if (tag == 45) {
                            this.bits |= 16;
                            this.scale = input.j();
                        } else if (tag == 53) {
                            this.bits |= 32;
                            this.rotation = input.j();
                        } else if (tag == 56) {
                            this.bits |= 64;
                            this.selectable = input.f();
                        } else if (tag == 69) {
                            this.bits |= 128;
                            this.alpha = input.j();
                        } else if (tag == 72) {
                            this.bits |= 256;
                            this.visible = input.f();
                        } else if (!r(tag, input)) {
                            done = true;
                        }
                    } catch (g0_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new g0_2(e.getMessage()));
                    }
                }
                // The fields were written into this, while the branch returns the shared default.
                return defaultInstance;
            }
            case 3:
                return null;
            case 4:
                return new LayerProto();
            case 5:
                return new LayerProtoBuilder();
            case 6:
                return defaultInstance;
            case 7:
                // Checked again inside the lock on the class, so threads racing here end up
                // sharing one parser.
                if (PARSER == null) {
                    synchronized (LayerProto.class) {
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
