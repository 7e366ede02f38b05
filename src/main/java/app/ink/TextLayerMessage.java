/*
 * Holds the text settings of a layer as a message that measures, writes, merges and parses itself,
 * and offers typed reads of its fields. Scalar fields are written only when their bit in bits is
 * set. The shadows list has no bit and is written one entry per Point2, so an empty list writes
 * nothing. g() dispatches on an operation number as LayerProto does, except that operation 4
 * clears the f flag of the shadows list. Both the parse branch and
 * TextLayerMessageBuilder.addAllShadows replace a list whose flag is clear, through y_2.m, before
 * adding to it.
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
 * The text part of a card layer: field 1 text, 2 fill colour, 3 stroke colour, 4 stroke ratio,
 * 5 alignment (a Paint.Align ordinal), 6 shadows (Point2), 7 brush (BrushType, BRUSH = 1), 8 text
 * skew. bits marks the set fields with 1, 2, 4, 8, 0x10, 0x40 and 0x80.
 */
public final class TextLayerMessage extends y_2 {
    public static final TextLayerMessage defaultInstance = new TextLayerMessage();
    public static volatile y5.s_2 PARSER;
    /**
     * Bit 0x20 is never set, because field 6 is a list whose presence is its size.
     */
    public int bits;
    public String text = "";
    public int fillColor;
    public int strokeColor;
    public float strokeRatio;
    public int align;
    /**
     * Starts as y5.m0_2.h. Before any add, it is cast to c_2 and its f flag is checked.
     */
    public e0_2 shadows = y5.m0_2.h;
    /**
     * Holds a BrushType ordinal plus one, so 0 means unset; see getShaderType.
     */
    public int shaderType;
    public float textSkewX;

    static {
        defaultInstance.j();
    }

    public static TextLayerMessageBuilder newBuilder() {
        return (TextLayerMessageBuilder) defaultInstance.s();
    }

    public final boolean hasText() {
        return (bits & 1) == 1;
    }

    public final String getText() {
        return text;
    }

    public final int getFillColor() {
        return fillColor;
    }

    public final int getStrokeColor() {
        return strokeColor;
    }

    public final float getStrokeRatio() {
        return strokeRatio;
    }

    public final int getAlign() {
        return align;
    }

    /**
     * Returns the held list itself rather than a copy.
     */
    public final java.util.List<Point2> getShadowsList() {
        return shadows;
    }

    public final boolean hasShaderType() {
        return (bits & 0x40) == 0x40;
    }

    /** Wire value 1 is BRUSH. */
    public final BrushType getShaderType() {
        // For example, a stored 3 gives index 2, the constant with ordinal 2, which is what
        // setShaderType stored for it. A stored 0 (unset) gives index -1, and a value past the end
        // is out of range; both fall back to types[0].
        BrushType[] types = BrushType.values();
        int index = shaderType - 1;
        return index >= 0 && index < types.length ? types[index] : types[0];
    }

    public final float getTextSkewX() {
        return textSkewX;
    }

    @Override
    public final int b() {
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bits & 1) == 1) {
            size += m_2.o(1, this.text);
        }
        if ((this.bits & 2) == 2) {
            // The colours pass only their field number, as the floats do, while align and
            // shaderType also pass their value.
            size += m_2.i(2);
        }
        if ((this.bits & 4) == 4) {
            size += m_2.i(3);
        }
        if ((this.bits & 8) == 8) {
            size += m_2.j(4);
        }
        if ((this.bits & 16) == 16) {
            size += m_2.k(5, this.align);
        }
        // Every shadow counts, with no bit test, and each entry is measured as a whole Point2
        // under field 6.
        for (int i = 0; i < this.shadows.size(); i++) {
            size += m_2.n(6, (Point2) this.shadows.get(i));
        }
        if ((this.bits & 64) == 64) {
            size += m_2.h(7, this.shaderType);
        }
        if ((this.bits & 128) == 128) {
            size += m_2.j(8);
        }
        size += b.a();
        this.c = size;
        return size;
    }

    @Override
    public final void f(m_2 output) throws IOException {
        if ((this.bits & 1) == 1) {
            output.I(1, this.text);
        }
        if ((this.bits & 2) == 2) {
            output.z(2, this.fillColor);
        }
        if ((this.bits & 4) == 4) {
            output.z(3, this.strokeColor);
        }
        if ((this.bits & 8) == 8) {
            output.D(this.strokeRatio, 4);
        }
        if ((this.bits & 16) == 16) {
            output.E(5, this.align);
        }
        for (int i = 0; i < this.shadows.size(); i++) {
            // Written between fields 5 and 7, so the output stays in field order.
            output.G(6, (Point2) this.shadows.get(i));
        }
        if ((this.bits & 64) == 64) {
            output.E(7, this.shaderType);
        }
        if ((this.bits & 128) == 128) {
            output.D(this.textSkewX, 8);
        }
        b.d(output);
    }

    @Override
    public final Object g(int operation, Object first, Object second) {
        if (operation == 0) {
            throw null;
        }
        switch (operation - 1) {
            case 0:
                return defaultInstance;
            case 1: {
                x_2 visitor = (x_2) first;
                TextLayerMessage other = (TextLayerMessage) second;
                this.text = visitor.a((this.bits & 1) == 1, this.text, (other.bits & 1) == 1, other.text);
                // p takes the two values first and the two presence flags after, the reverse of
                // the order used by a and b.
                this.fillColor = visitor.p(this.fillColor, other.fillColor, (this.bits & 2) == 2, (other.bits & 2) == 2);
                this.strokeColor = visitor.p(this.strokeColor, other.strokeColor, (this.bits & 4) == 4, (other.bits & 4) == 4);
                this.strokeRatio = visitor.b((this.bits & 8) == 8, this.strokeRatio, (other.bits & 8) == 8, other.strokeRatio);
                this.align = visitor.p(this.align, other.align, (this.bits & 16) == 16, (other.bits & 16) == 16);
                // The lists merge through n with no presence bits.
                this.shadows = visitor.n(this.shadows, other.shadows);
                this.shaderType = visitor.p(this.shaderType, other.shaderType, (this.bits & 64) == 64, (other.bits & 64) == 64);
                this.textSkewX = visitor.b((this.bits & 128) == 128, this.textSkewX, (other.bits & 128) == 128, other.textSkewX);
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
                        // The tags in field order are 10 = 1 << 3 | 2 for the text, 21 and 29 for
                        // fields 2 and 3 with wire type 5 (32-bit colours), 40 = 5 << 3 | 0 for
                        // the varint align, 50 = 6 << 3 | 2 for one shadow, and 69 = 8 << 3 | 5
                        // for the skew.
                        int tag = input.u();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.bits |= 1;
                            this.text = input.t();
                        } else if (tag == 21) {
                            this.bits |= 2;
                            this.fillColor = input.o();
                        } else if (tag == 29) {
                            this.bits |= 4;
                            this.strokeColor = input.o();
                        } else if (tag == 37) {
                            this.bits |= 8;
                            this.strokeRatio = input.j();
                        } else if (tag == 40) {
                            this.bits |= 16;
                            this.align = input.q();
                        } else if (tag == 50) {
                            // Each tag 50 adds one Point2, so repeated entries accumulate in
                            // order. A list whose f flag is clear is first replaced through y_2.m.
                            if (!((c_2) this.shadows).f) {
                                this.shadows = y_2.m(this.shadows);
                            }
                            // Each nested entry is parsed through input.m, with the registry
                            // passed on.
                            this.shadows.add((Point2) input.m(Point2.DEFAULT_INSTANCE.h(), registry));
                        } else if (tag == 56) {
                            this.bits |= 64;
                            this.shaderType = input.q();
                        } else if (tag == 69) {
                            this.bits |= 128;
                            this.textSkewX = input.j();
                        } else if (!r(tag, input)) {
                            done = true;
                        }
                    } catch (g0_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // An IOException becomes a g0_2 with its message and then a
                        // RuntimeException, as in LayerProto.
                        throw new RuntimeException(new g0_2(e.getMessage()));
                    }
                }
                return defaultInstance;
            }
            // Clearing the flag makes the next add, whether here or in the builder, replace the
            // list first.
            case 3:
                ((c_2) this.shadows).f = false;
                return null;
            case 4:
                return new TextLayerMessage();
            case 5:
                return new TextLayerMessageBuilder();
            case 6:
                return defaultInstance;
            case 7:
                if (PARSER == null) {
                    synchronized (TextLayerMessage.class) {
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
